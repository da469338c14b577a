/*
 * Defines the processor contract used by CommonApi. The registered instance parses each body into
 * a new response through convert, judges it with isSuccess and handleError, and turns it into a
 * string, object or list. It also supplies the URL prefix. The base class holds the parsed fields.
 */
package com.calnovex.online.http;

import com.fast.library.utils.StringUtils;

import java.util.ArrayList;

public abstract class CommonResponse {

    public static final String TOAST_NET_ERROR = "网络不给力";

    private String responseData = "";

    private String responseResult = "";

    /**
     * Code stays -99 until a subclass sets one. -99 has no case of its own in CommonApi and falls
     * to the default branch.
     */
    private int responseCode = -99;

    private String responseMessage = "";

    public CommonResponse setData(String data) {
        this.responseData = data;
        return this;
    }

    public String getData() {
        return responseData;
    }

    public CommonResponse setResult(String data) {
        this.responseResult = data;
        return this;
    }

    public String getResult() {
        return responseResult;
    }

    public CommonResponse setCode(int code) {
        this.responseCode = code;
        return this;
    }

    /**
     * An empty server message is replaced by TOAST_NET_ERROR, so the message passed to onSuccess
     * is never empty.
     */
    public String getMessage() {
        String msg = TOAST_NET_ERROR;
        if (StringUtils.isNotEmpty(responseMessage)) {
            msg = responseMessage;
        }
        return msg;
    }

    public CommonResponse setMessage(String message) {
        this.responseMessage = message;
        return this;
    }

    public int getCode() {
        return responseCode;
    }

    /**
     * 根据服务器的实际返回数据重载
     *
     * @param result 服务器的json响应文本
     * @return 返回一个CommonResponse
     */
    public abstract CommonResponse convert(String result);

    /**
     * 服务器返回的状态是否为成功
     */
    public abstract boolean isSuccess();

    /**
     * 获得字符串结果
     */
    public abstract String getString(CommonResponse response);

    /**
     * 获得对象
     */
    public abstract <T> T getModle(CommonResponse response, Class<T> clazz);

    /**
     * 获得集合
     */
    public abstract <T> ArrayList<T> getList(CommonResponse response, Class<T> clazz);


    /**
     * Prefix added to relative URLs. An empty value leaves the URL unchanged.
     */
    public abstract String getApi();


    /**
     * 处理服务器错误返回，如果已经处理了，不需要继续处理。 返回true
     */
    public boolean handleError() {
        // Returning false sends a failed response on to CommonApi's failure handling with this
        // response's code.
        return false;
    }
}
