/*
 * Drives the login screen's network calls. Most methods build a request from their arguments: a
 * JSON object serialized into an application/json body, a small parameter map, or a
 * Gson-serialized bean. Each method then hands a LoginService call and a callback object to
 * addSubscribe, or to addSubscribeSina for the Weibo lookup. The callback reports back to the view
 * obtained from viewRef. Account calls deliver a UserInfoBean, while each failure goes to a view
 * error method tied to that action. The methods share no state beyond viewRef and TAG, so they may
 * be called in any order.
 */
package com.calnovex.online.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calnovex.commonbase.base.BaseObserver;
import com.calnovex.commonbase.base.SinaObserver;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.LoginService;
import com.calnovex.online.bean.BindMobileBean;
import com.calnovex.online.bean.SinaBean;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.bean.VerifyCodeBean;
import com.calnovex.online.contract.LoginContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    private static final String TAG = "LoginPresenter";

    @Override
    public void getUserInfo() {
        // Fetches the profile for the stored access token. Success uses callBackUser, the same
        // view method that login, registration and quick login report to, so the view cannot tell
        // these results apart by callback.
        addSubscribe(create(LoginService.class).getUserInfo(UserLoginManager.getInstance().getAccess_token()), new BaseObserver<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean id) {
                viewRef.get().callBackUser(id);
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().callGetUserInfoError();
            }
        });
    }

    @Override
    public void userLogin(String mobile, String code,String password) {
        // Serves both code login and password login. The loading indicator is shown first and
        // hidden in both callbacks, so each path has to keep its hideLoading call or the spinner
        // stays up.
        viewRef.get().showLoading();
        JSONObject jsonObject = new JSONObject();

        try {
            // The mobile is always sent. TextUtils.isEmpty treats null and "" alike, so with code
            // "1234" and a null password the body is {"mobile":…,"vcode":"1234"}, and with both
            // set both keys are added.
            jsonObject.put("mobile",mobile);
            if (!TextUtils.isEmpty(code)){
                jsonObject.put("vcode",code);
            }
            if (!TextUtils.isEmpty(password)){
                jsonObject.put("password",password);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object is turned into text only after all puts, so a JSONException still sends
        // whatever fields were added before it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribe(create(LoginService.class).userLogin(requestBody), new BaseObserver<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean id) {
                viewRef.get().callBackUser(id);
                viewRef.get().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().callLoginError();
                viewRef.get().hideLoading();
            }
        });
    }

    @Override
    public void getVerifyCode(String mobile,String type,String imageCode) {
        // Android's org.json removes a key when its value is null, so a null imageCode leaves
        // imgVCode out of the body instead of sending a null value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile",mobile);
            jsonObject.put("type",type);
            jsonObject.put("imgVCode",imageCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribe(create(LoginService.class).getVerifyCode(requestBody), new BaseObserver<VerifyCodeBean>() {
            @Override
            protected void onSuccess(VerifyCodeBean data) {
                viewRef.get().callBackCode(data);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are expected to arrive as ApiException. Any other Throwable makes the
                // cast throw ClassCastException, which is caught, and the view gets a new
                // ApiException with a fixed message instead. Either way callVerifyCodeError
                // receives an ApiException.
                try {
                    ApiException apiException = (ApiException) e;
                    viewRef.get().callVerifyCodeError(apiException);
                } catch (Exception e1) {
                    ApiException apiException = new ApiException();
                    apiException.setErrmsg("未知错误");
                    viewRef.get().callVerifyCodeError(apiException);
                }
            }
        });
    }

    @Override
    public void getVerifyImgCode(String mobile) {
        // The mobile number is passed as a one-entry map. The returned string goes to
        // callImageCode.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", mobile);
        addSubscribe(create(LoginService.class).getImgVerifyCode(hashMap), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                viewRef.get().callImageCode(data);
            }

            @Override
            public void onError(Throwable e) {
                // Failures share callVerifyCodeError and the same cast fallback with
                // getVerifyCode, so the view cannot tell which of the two requests failed.
                try {
                    ApiException apiException = (ApiException) e;
                    viewRef.get().callVerifyCodeError(apiException);
                } catch (Exception e1) {
                    ApiException apiException = new ApiException();
                    apiException.setErrmsg("未知错误");
                    viewRef.get().callVerifyCodeError(apiException);
                }
            }
        });
    }

    @Override
    public void userRegister(String mobile, String code,String password) {
        // Unlike userLogin, all three keys are always put. A null argument still drops its key,
        // because org.json removes null values.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile",mobile);
            jsonObject.put("vcode",code);
            jsonObject.put("password",password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribe(create(LoginService.class).userRegister(requestBody), new BaseObserver<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean id) {
                // A new account is reported through callBackUser exactly like a completed login.
                viewRef.get().callBackUser(id);
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().callRegisterError();
            }
        });
    }

    @Override
    public void resetPassword(String mobile, String code, String password) {
        // The body has the same shape as userRegister. The returned string is ignored, and only
        // success or failure reaches the view.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile",mobile);
            jsonObject.put("vcode",code);
            jsonObject.put("password",password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribe(create(LoginService.class).resetPassword(requestBody), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                viewRef.get().callResetPasswordSuccess();
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().callResetPasswordError();
            }
        });

    }

    @Override
    public void quickLogin(String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The login token travels in the body as loginToken, while the header map from
            // UserLoginManager goes alongside it.
            jsonObject.put("loginToken",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(LoginService.class).quickLogin(requestBody,header), new BaseObserver<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean id) {
                viewRef.get().callBackUser(id);
            }

            @Override
            public void onError(Throwable e) {
                // Failure is reported through callRegisterError, the same view method used when
                // registration fails.
                viewRef.get().callRegisterError();
            }
        });
    }

    @Override
    public void otherLogin(String otherIdentification,String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            // type is sent as otherLoginType to name the third-party source, and
            // otherIdentification is that source's user identity.
            jsonObject.put("otherLoginType",type);
            jsonObject.put("otherIdentification",otherIdentification);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(LoginService.class).otherLogin(requestBody,header), new BaseObserver<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data) {
                // Success goes to callBackOther rather than callBackUser, so the view handles
                // third-party login on its own path.
                viewRef.get().callBackOther(data);
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().callOtherLoginError();
            }
        });
    }

    @Override
    public void BindMobile(BindMobileBean bean) {
        Gson gson = new Gson();
        // Gson writes the bean's fields under their field names unless they are annotated, so
        // renaming a BindMobileBean field changes the JSON keys the server receives.
        String toJson = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), toJson);
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(LoginService.class).bindMobile(requestBody, header), new BaseObserver<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data) {
                viewRef.get().callBackMobile(data);
            }

            @Override
            public void onError(Throwable e) {
                // A binding failure shares callOtherLoginError with otherLogin.
                viewRef.get().callOtherLoginError();
            }
        });

    }

    /**
     * 获取新浪微博用户信息
     *
     * @param token
     * @param uid
     */
    @Override
    public void getWeiBoInfo(String token, String uid) {
        HashMap<String,String> params = new HashMap<>();
        // The token and uid go as a plain map through addSubscribeSina and a SinaObserver, a
        // separate route from the app-server calls above.
        params.put("access_token",token);
        params.put("uid",uid);
        addSubscribeSina(create(LoginService.class).weiboInfo(params), new SinaObserver<String>(){
            @Override
            protected void onSuccess(String data) {
                Log.e(TAG, "onSuccess:"+data );
                // The raw response is parsed here into SinaBean. Gson returns null for an empty
                // body, and that null is passed to callSinaInfo. A parse exception is only
                // printed, and neither it nor a request error reaches the view.
                try {
                    Gson gson = new Gson();
                    SinaBean sinaBean = gson.fromJson(data, SinaBean.class);
                    Log.e(TAG, "onSuccess sinaBean:"+sinaBean );
                    viewRef.get().callSinaInfo(sinaBean);
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

}
