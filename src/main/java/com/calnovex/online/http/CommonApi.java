/*
 * Provides a fluent entry point for sending HTTP requests and routing their results to an
 * OnLoadListener. A static factory records a URL and a method in a CommonApiBuilder, and one of
 * getString, getModle or getList sends the request through HttpUtils. The shared CommonResponse
 * processor in sResponse does four jobs: it supplies the URL prefix, parses each body, decides
 * success and turns the result into a string, an object or a list. getHttpCallBack joins the
 * library callback to two listeners. Start, finish and error events go to the caller's listener,
 * and the parsed success goes to an inner listener that converts it. Failures are turned into
 * fixed toast texts and error codes in handleFailure.
 */
package com.calnovex.online.http;

import android.text.TextUtils;

import com.fast.frame.event.EventUtils;
import com.fast.library.HttpUtils;
import com.fast.library.http.HttpTaskKey;
import com.fast.library.http.callback.StringCallBack;
import com.fast.library.tools.ToastUtils;
import com.fast.library.utils.LogUtils;
import com.fast.library.utils.NetUtils;
import com.fast.library.utils.StringUtils;
import com.calnovex.online.business.logic.UserHelper;

import java.util.ArrayList;

import okhttp3.Headers;

public class CommonApi {

    public static String SERVER_ERROR = "服务器异常";
    public static String TOAST_NOT_NETWORK = "网络连接错误";
    /**
     * Process-wide processor shared by every builder and every callback. registerApiProcessor
     * replaces it, and it is set to a DefResponse the first time a request is sent while it is
     * still null.
     */
    private static CommonResponse sResponse;

    /**
     * Replaces the processor for every later request. The success handlers in the builder read
     * sResponse when the response arrives, so a request already in flight also converts its data
     * with the new processor.
     */
    public static void registerApiProcessor(CommonResponse response) {
        sResponse = response;
    }

    /**
     * Each factory only records the URL and the method. Nothing is sent until getString, getModle
     * or getList is called. Because the constructor is private, the method is always one of the
     * four strings handled by the switches.
     */
    public static CommonApiBuilder put(String url) {
        return new CommonApiBuilder(url, "PUT");
    }

    public static CommonApiBuilder get(String url) {
        return new CommonApiBuilder(url, "GET");
    }

    public static CommonApiBuilder post(String url) {
        return new CommonApiBuilder(url, "POST");

    }

    public static CommonApiBuilder delete(String url) {
        return new CommonApiBuilder(url, "DELETE");
    }


    public static class CommonApiBuilder {
        private String url;
        private String method = "";
        private BaseRequest mRequest;
        /**
         * Optional key, copied into the request parameters just before sending.
         */
        private HttpTaskKey key;

        private CommonApiBuilder(String url, String method) {
            this.url = url;
            this.method = method;
        }

        public CommonApiBuilder setHttpTaskKey(HttpTaskKey key) {
            this.key = key;
            return this;
        }


        public CommonApiBuilder setRequest(BaseRequest request) {
            this.mRequest = request;
            return this;
        }

        /**
         * The timeout is stored on the request object itself, so the request must not be null
         * here.
         */
        public CommonApiBuilder setRequest(BaseRequest request, int timeOut) {
            this.mRequest = request;
            request.setTimeOut(timeOut);
            return this;
        }

        /**
         * An absolute URL is kept as it is; otherwise the processor's prefix is prepended. For
         * example, prefix B and path /user/info give B + /user/info. This relies on sResponse
         * being non-null, which the send methods ensure before calling it.
         */
        private String wrapApi(String api) {
            if (api.startsWith("http://") || api.startsWith("https://")) {
                return api;
            }
            if (StringUtils.isEmpty(sResponse.getApi())) {
                return api;
            }
            return sResponse.getApi() + api;
        }

        /**
         * Sends the request and hands the listener the body as a string, as produced by the
         * processor's getString. With the default DefResponse, that string is the raw body.
         */
        public void getString(final OnLoadListener<String> listener) {
            // A missing URL, method or listener returns silently: no request is sent and no
            // callback runs.
            if (StringUtils.isEmpty(url) || StringUtils.isEmpty(method) || listener == null) {
                return;
            }
            if (sResponse == null) {
                sResponse = new DefResponse();
            }
            // Without a request object, an EmptyRequest supplies the parameters, so the call still
            // carries whatever BaseRequest adds.
            if (mRequest == null) {
                mRequest = new EmptyRequest();
            }
            if (key != null) {
                mRequest.getReqeustParams().setHttpTaskKey(key.getHttpTaskKey());
            }
            url = wrapApi(url);
            // The four cases differ only in which HttpUtils method is called. Each success handler
            // stores the converted response on the listener before calling onSuccess, so the
            // listener can read mResponse inside onSuccess.
            switch (method) {
                case "POST":
                    HttpUtils.post(url, mRequest.getReqeustParams(),
                            getHttpCallBack(listener, new OnLoadListener<CommonResponse>() {
                                @Override
                                public void onSuccess(String msg, CommonResponse response) {
                                    listener.setCommonResponse(response);
                                    // sResponse is read here when the response arrives, not when
                                    // the request was built.
                                    listener.onSuccess(msg, sResponse.getString(response));
                                }
                            }, sResponse));
                    break;
                case "GET":
                    HttpUtils.get(url, mRequest.getReqeustParams(),
                            getHttpCallBack(listener, new OnLoadListener<CommonResponse>() {
                                @Override
                                public void onSuccess(String msg, CommonResponse response) {
                                    listener.setCommonResponse(response);
                                    listener.onSuccess(msg, sResponse.getString(response));
                                }
                            }, sResponse));
                    break;
                case "PUT":
                    HttpUtils.put(url, mRequest.getReqeustParams(),
                            getHttpCallBack(listener, new OnLoadListener<CommonResponse>() {
                                @Override
                                public void onSuccess(String msg, CommonResponse response) {
                                    listener.setCommonResponse(response);
                                    listener.onSuccess(msg, sResponse.getString(response));
                                }
                            }, sResponse));
                    break;
                case "DELETE":
                    HttpUtils.delete(url, mRequest.getReqeustParams(),
                            getHttpCallBack(listener, new OnLoadListener<CommonResponse>() {
                                @Override
                                public void onSuccess(String msg, CommonResponse response) {
                                    listener.setCommonResponse(response);
                                    listener.onSuccess(msg, sResponse.getString(response));
                                }
                            }, sResponse));
                    break;
                default:
                    break;
            }
        }

        /**
         * Follows the same flow as getString, but the processor maps the response onto an instance
         * of clazz. With DefResponse the listener receives null.
         */
        public <T> void getModle(final Class<T> clazz, final OnLoadListener<T> listener) {
            if (StringUtils.isEmpty(url) || StringUtils.isEmpty(method) || listener == null) {
                return;
            }
            if (sResponse == null) {
                sResponse = new DefResponse();
            }
            if (mRequest == null) {
                mRequest = new EmptyRequest();
            }
            if (key != null) {
                mRequest.getReqeustParams().setHttpTaskKey(key.getHttpTaskKey());
            }
            url = wrapApi(url);
            switch (method) {
                case "POST":
                    HttpUtils.post(url, mRequest.getReqeustParams(),
                            getHttpCallBack(listener, new OnLoadListener<CommonResponse>() {
                                @Override
                                public void onSuccess(String msg, CommonResponse response) {
                                    listener.setCommonResponse(response);
                                    listener.onSuccess(msg, sResponse.getModle(response, clazz));
                                }
                            }, sResponse));
                    break;
                case "GET":
                    HttpUtils.get(url, mRequest.getReqeustParams(),
                            getHttpCallBack(listener, new OnLoadListener<CommonResponse>() {
                                @Override
                                public void onSuccess(String msg, CommonResponse response) {
                                    listener.setCommonResponse(response);
                                    listener.onSuccess(msg, sResponse.getModle(response, clazz));
                                }
                            }, sResponse));
                    break;
                case "PUT":
                    HttpUtils.put(url, mRequest.getReqeustParams(),
                            getHttpCallBack(listener, new OnLoadListener<CommonResponse>() {
                                @Override
                                public void onSuccess(String msg, CommonResponse response) {
                                    listener.setCommonResponse(response);
                                    listener.onSuccess(msg, sResponse.getModle(response, clazz));
                                }
                            }, sResponse));
                    break;
                case "DELETE":
                    HttpUtils.delete(url, mRequest.getReqeustParams(),
                            getHttpCallBack(listener, new OnLoadListener<CommonResponse>() {
                                @Override
                                public void onSuccess(String msg, CommonResponse response) {
                                    listener.setCommonResponse(response);
                                    listener.onSuccess(msg, sResponse.getModle(response, clazz));
                                }
                            }, sResponse));
                    break;
                default:
                    break;
            }
        }

        /**
         * Follows the same flow as getString, but the processor builds a list of clazz. With
         * DefResponse the listener receives null.
         */
        public <T> void getList(final Class<T> clazz, final OnLoadListener<ArrayList<T>> listener) {
            if (StringUtils.isEmpty(url) || StringUtils.isEmpty(method) || listener == null) {
                return;
            }
            if (sResponse == null) {
                sResponse = new DefResponse();
            }
            if (mRequest == null) {
                mRequest = new EmptyRequest();
            }
            if (key != null) {
                mRequest.getReqeustParams().setHttpTaskKey(key.getHttpTaskKey());
            }
            url = wrapApi(url);
            switch (method) {
                case "POST":
                    HttpUtils.post(url, mRequest.getReqeustParams(),
                            getHttpCallBack(listener, new OnLoadListener<CommonResponse>() {
                                @Override
                                public void onSuccess(String msg, CommonResponse response) {
                                    listener.setCommonResponse(response);
                                    listener.onSuccess(msg, sResponse.getList(response, clazz));
                                }
                            }, sResponse));
                    break;
                case "GET":
                    HttpUtils.get(url, mRequest.getReqeustParams(),
                            getHttpCallBack(listener, new OnLoadListener<CommonResponse>() {
                                @Override
                                public void onSuccess(String msg, CommonResponse response) {
                                    listener.setCommonResponse(response);
                                    listener.onSuccess(msg, sResponse.getList(response, clazz));
                                }
                            }, sResponse));
                    break;
                case "PUT":
                    HttpUtils.put(url, mRequest.getReqeustParams(),
                            getHttpCallBack(listener, new OnLoadListener<CommonResponse>() {
                                @Override
                                public void onSuccess(String msg, CommonResponse response) {
                                    listener.setCommonResponse(response);
                                    listener.onSuccess(msg, sResponse.getList(response, clazz));
                                }
                            }, sResponse));
                    break;
                case "DELETE":
                    HttpUtils.delete(url, mRequest.getReqeustParams(),
                            getHttpCallBack(listener, new OnLoadListener<CommonResponse>() {
                                @Override
                                public void onSuccess(String msg, CommonResponse response) {
                                    listener.setCommonResponse(response);
                                    listener.onSuccess(msg, sResponse.getList(response, clazz));
                                }
                            }, sResponse));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * targeListener receives onStart, onFinish and every error. listener receives only parsed
     * successes. commonResponse is the processor that parses each body.
     */
    public static StringCallBack getHttpCallBack(final OnLoadListener targeListener, final OnLoadListener<CommonResponse> listener, final CommonResponse commonResponse) {
        return new StringCallBack() {
            @Override
            public void onStart() {
                targeListener.onStart();
            }

            @Override
            public void onFinish() {
                targeListener.onFinish();
            }

            @Override
            public void onSuccess(Headers headers, String string) {
                // The session cookie from the response headers is stored before the body is
                // handled, so it is already in place for the next request.
                CommonRequest.saveCookie(headers);
                super.onSuccess(headers, string);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.json("CommonApiJson", response);
                // The try also covers the success listeners. An exception thrown inside a caller's
                // onSuccess is therefore reported as failure -99.
                try {
                    if (!TextUtils.isEmpty(response)) {
                        // The processor builds a new response object from the raw body. With
                        // DefResponse that object holds the body as its result.
                        final CommonResponse commonResp = commonResponse.convert(response);
                        // A null conversion ends handling with no success and no error callback.
                        if (commonResp != null) {
                            if (commonResp.isSuccess()) {
                                listener.onSuccess(commonResp.getMessage(), commonResp);
                            } else if (!commonResp.handleError()) {
                                onFailure(commonResp.getCode(), commonResp.getMessage());
                            }
                        }
                    } else {
                        // An empty body is reported as code 1001. handleFailure has no case for
                        // 1001, so the default branch shows SERVER_ERROR.
                        onFailure(1001, CommonResponse.TOAST_NET_ERROR);
                    }
                } catch (Exception e) {
                    onFailure(-99, e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                handleFailure(code, msg, targeListener);
            }
        };
    }

    /**
     * Picks the toast and error text from the code alone, so msg is never shown. Unless the
     * listener's showToastError returns false, every branch other than the session one shows a
     * toast and then calls onError with that text.
     */
    private static void handleFailure(int code, String msg, OnLoadListener targeListener) {
        String toast = SERVER_ERROR;
        switch (code) {
            // Session branch: logs the user out, always shows the re-login toast, and posts the
            // LoginDead event. Unlike the other branches, it neither checks showToastError nor
            // calls the listener's onError.
            case 401:
            case -1: {
                // 会话超时
                UserHelper.loginOut(null);
                ToastUtils.get().shortToast("登录失效，请重新登录");
                EventUtils.postDefult("LoginDead");
                break;
            }
            // The text depends on connectivity: SERVER_ERROR while the device reports a network
            // connection, and TOAST_NOT_NETWORK when it does not.
            case 1003:
            case 1004:
            case 1005:
                if (NetUtils.isNetConnected()) {
                    toast = SERVER_ERROR;
                } else {
                    toast = TOAST_NOT_NETWORK;
                }
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            // Each of the following cases pairs one code with one fixed text.
            case -2001: {
                toast = "服务器异常";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            }
            case -1001:
                toast = "\u2f64户不存在";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -23:
                toast = "手机号已经存在";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -21:
                toast = "验证码发送失败";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -20:
                toast = "\u2f46效的验证码";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -19:
                toast = "\u2f3f机号格式\uf967正确";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -18:
                toast = "验证码已发送，请稍后再试";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -17:
                toast = "服务器异常";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -16:
                toast = "此号码已被注册";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -15:
                toast = "验证码错误，请输\u2f0a正确的验证码";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -14:
                toast = "验证码错误，请输入正确的验证码";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -13:
                toast = "\u2f46效的第三方平台";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -12:
                toast = "服务\ufa38异常";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -11:
                toast = "请输入验证码";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -10:
                toast = "\u2f46效的手机号";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -3:
                toast = "登录失败，验证码错误";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -3004:
                toast = "该\uf937书已经收藏过\uf9ba";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;

            case -3005:
                toast = "还未收藏任何路书";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;

            case -3006:
                toast = "删除\uf937书失败";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;

            case -4001:
                toast = "服务器异常";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;

            case -4002:
                toast = "该文章不存在";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -4003:
                toast = "该评论已被删除";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            case -4004: {
                toast = "没有操作权限";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            }
            case -4005: {
                toast = "收藏错误";
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
            }
            // Codes not listed fall here, including 1001 from an empty body, -99 from an exception
            // and any unlisted server code.
            default:
                toast = SERVER_ERROR;
                if (targeListener.showToastError()) {
                    ToastUtils.get().shortToast(toast);
                }
                targeListener.onError(code, toast);
                break;
        }
    }
}
