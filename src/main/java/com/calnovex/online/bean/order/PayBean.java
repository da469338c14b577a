package com.calnovex.online.bean.order;

/**
 * WeChat Pay request data as issued by the server; each field is copied unchanged into the
 * PayReq of the same name.
 */
public class PayBean {

    /**
     * All seven values are covered by sign, so changing any of them on the way to PayReq makes the
     * signature check fail.
     */
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    /**
     * Named packageValue because "package" is a Java keyword; PayReq uses the same name.
     */
    private String packageValue;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
