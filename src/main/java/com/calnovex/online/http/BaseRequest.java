/*
 * Base for request beans. getReqeustParams rebuilds one shared RequestParams on every call, with
 * common parameters added first and then the subclass's own through add. The helper methods write
 * straight into that shared object and skip empty keys or values.
 */
package com.calnovex.online.http;

import com.fast.library.http.RequestParams;
import com.fast.library.utils.StringUtils;

/**
 * 具体请求bean基类
 */
public abstract class BaseRequest {
    private RequestParams requestParams = new RequestParams();

    public final RequestParams getReqeustParams() {
        // Clearing first stops repeated calls from adding the same entries again. Parameters put
        // through addParams outside add or addCommon may not survive this step.
        requestParams.clear();
        addCommon(requestParams);
        add(requestParams);
        return requestParams;
    }

    /**
     * 添加通用参数
     *
     * @param params
     */
    public void addCommon(RequestParams params) {

    }

    /**
     * Subclasses put their fields here, usually through addParams or addIntParams. Both skip
     * missing values.
     */
    public abstract void add(RequestParams params);

    public void setKey(String key) {
        if (StringUtils.isNotEmpty(key))
            requestParams.setHttpTaskKey(key);
    }

    public void setTimeOut(int timeOut) {
        requestParams.setTimeOut(timeOut);
    }

    public void addParams(String key, String vaule) {
        // Empty or null values are left out of the request instead of being sent blank.
        if (StringUtils.isNotEmpty(vaule) && StringUtils.isNotEmpty(key))
            requestParams.put(key, vaule);
    }

    public void addHeaders(String key, String vaule) {
        if (StringUtils.isNotEmpty(vaule) && StringUtils.isNotEmpty(key))
            requestParams.putHeader(key, vaule);
    }

    public void removeHeaders(String key) {
        if (StringUtils.isNotEmpty(key))
            requestParams.removeHeader(key);
    }

    public void addIntParams(String key, int vaule) {
        // Integer.MIN_VALUE acts as the "no value" marker. addIntParams("page", 0) sends 0, but
        // passing Integer.MIN_VALUE sends nothing.
        if (StringUtils.isNotEmpty(key) && (vaule != Integer.MIN_VALUE))
            requestParams.put(key, vaule);
    }

}
