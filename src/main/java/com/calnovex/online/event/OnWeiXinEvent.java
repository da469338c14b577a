/*
 * Immutable event holding one code string, set once in the constructor and read with getCode().
 */
package com.calnovex.online.event;

/**
 * 微信授权登录成功后由 WXEntryActivity 发出，携带微信返回的 code
 */
public class OnWeiXinEvent {

    private String code;

    public OnWeiXinEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
