/*
 * Fallback processor that accepts every body as a success and passes it through as raw text.
 */
package com.calnovex.online.http;

import java.util.ArrayList;

public class DefResponse extends CommonResponse {

    @Override
    public CommonResponse convert(String result) {
        // A new instance holds each body, so the registered processor itself carries no
        // per-request data.
        DefResponse response = new DefResponse();
        response.setResult(result);
        return response;
    }

    @Override
    public boolean isSuccess() {
        // Every body counts as a success, so server error codes are never reported through this
        // processor.
        return true;
    }

    @Override
    public String getString(CommonResponse response) {
        return response.getResult();
    }

    @Override
    public <T> T getModle(CommonResponse response, Class<T> clazz) {
        // Object and list conversion always yield null, so getModle and getList callers receive
        // null.
        return null;
    }

    @Override
    public <T> ArrayList<T> getList(CommonResponse response, Class<T> clazz) {
        return null;
    }

    @Override
    public String getApi() {
        return "";
    }
}
