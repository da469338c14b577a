/*
 * Request that adds no parameters of its own beyond those of BaseRequest.
 */
package com.calnovex.online.http;

import com.fast.library.http.RequestParams;

public class EmptyRequest extends BaseRequest {

    @Override
    public void add(RequestParams params) {

    }
}
