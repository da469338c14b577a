/*
 * Adapts the server's JSON envelope to the CommonResponse contract. create parses errorCode and
 * errorMsg with Gson and copies them into the base-class code and message. It also stores the raw
 * body as the result and takes the data payload from the top-level result field. isSuccess and the
 * list, bean and string helpers then read only those base-class fields.
 */
package com.calnovex.online.http;

import android.text.TextUtils;

import com.fast.library.utils.GsonUtils;

import java.util.ArrayList;

public class AppResponse extends CommonResponse {
    public static final int CODE_SUCCESS = 0;
    private int errorCode;// 服务器返回的错误码，0 表示成功
    private String errorMsg;//错误返回信息


    @Override
    public CommonResponse convert(final String JsonString) {
        return create(JsonString);
    }

    @Override
    public boolean isSuccess() {
        return getCode() == CODE_SUCCESS;
    }


    @Override
    public boolean handleError() {

        return super.handleError();
    }

    @Override
    public <T> ArrayList<T> getList(CommonResponse commonResponse, Class<T> clazz) {
        // Parses the result field's text, so a non-array payload will not map to a list.
        return (ArrayList<T>) GsonUtils.toList(commonResponse.getData(), clazz);

    }

    @Override
    public <T> T getModle(CommonResponse commonResponse, Class<T> clazz) {
        return GsonUtils.toBean(commonResponse.getData(), clazz);
    }

    @Override
    public String getString(CommonResponse commonResponse) {
        // Uses the server message when there is one; when it is empty, it falls back to the raw
        // JSON body that create saved as the result.
        return TextUtils.isEmpty(commonResponse.getMessage()) ? commonResponse.getResult() : commonResponse.getMessage();
    }


    public static AppResponse create(String jsonString) {
        AppResponse reponse = GsonUtils.toBean(jsonString, AppResponse.class);
        //保存源Json 解析出来的数据也保存
        if (reponse != null) {
            reponse.setResult(jsonString);
            //数据字段统一取 result
            reponse.setData(GsonUtils.optString(jsonString, "result"));
            reponse.setMessage(reponse.errorMsg);
            reponse.setCode(reponse.errorCode);
        } else {
            reponse = new AppResponse();
            reponse.setMessage("数据解析异常");
            reponse.setData("");
            reponse.setResult("");
            // Marks a body that Gson could not turn into an object. Since -99 is not CODE_SUCCESS,
            // isSuccess returns false.
            reponse.setCode(-99);
        }
        return reponse;
    }

    @Override
    public String getApi() {
        return "https://app-server.example";
    }
}
