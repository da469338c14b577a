/*
 * Carries a server error code and message from the response observers to their onError handlers.
 */
package com.calnovex.commonbase.http;

/**
 * 服务器返回的业务错误：errcode 为返回体的 errorCode，errmsg 为 errorMsg。
 */
public class ApiException extends Exception {

    private int errcode;
    private String errmsg;

    /**
     * This constructor leaves errcode at 0 and errmsg null.
     */
    public ApiException() {
    }

    public ApiException(int errcode, String errmsg) {
        // getMessage() keeps the constructor message; setErrmsg later changes only errmsg, not
        // getMessage().
        super(errmsg);
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
