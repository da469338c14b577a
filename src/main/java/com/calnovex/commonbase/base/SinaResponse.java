package com.calnovex.commonbase.base;

/**
 * 新浪微博用户信息接口的返回体：{"errorCode": int, "errorMsg": String, "result": T}，errorCode 为 0 表示成功。
 */
public class SinaResponse<T> {

    /**
     * errorCode defaults to 0 when absent from the JSON, which reads as success.
     */
    private int errorCode;
    private String errorMsg;
    private T result;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getResult() {
        return result;
    }
}
