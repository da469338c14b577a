package com.calnovex.online.bean;

/**
 * Answer to a verification code request; vcode is filled in for the user when the server sends it
 * back.
 */
public class VerifyCodeBean {

    /**
     * Null when the server does not send the code back.
     */
    private String vcode;

    public String getVcode() {
        return vcode;
    }

    @Override
    public String toString() {
        return "VerifyCodeBean{" +
                "vcode='" + vcode + '\'' +
                '}';
    }
}
