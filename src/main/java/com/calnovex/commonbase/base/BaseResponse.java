package com.calnovex.commonbase.base;

/**
 * 应用服务器（api.tripapp.example / api.example）的返回体：{"errorCode": int, "errorMsg": String, "result": T}，errorCode 为 0 表示成功。
 */
public class BaseResponse<T> {

    /**
     * Filled by Gson. When errorCode is absent from the JSON it stays 0, which reads as success.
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
