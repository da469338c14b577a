/*
 * Carries a mobile number together with profile fields from another login (login type,
 * identification, icon URL, sex and name) as a plain mutable bean with no validation. Each value
 * is a String that stays null until its setter runs.
 */
package com.calnovex.online.bean;

public class BindMobileBean {
    /**
     * Kept as a String, so any formatting or leading zeros in the number are stored exactly as
     * given.
     */
    private String mobile;
    private String otherLoginType;
    private String otherIdentification;
    private String otherIconurl;
    private String otherSex;
    private String otherName;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOtherLoginType() {
        return otherLoginType;
    }

    public void setOtherLoginType(String otherLoginType) {
        this.otherLoginType = otherLoginType;
    }

    public String getOtherIdentification() {
        return otherIdentification;
    }

    public void setOtherIdentification(String otherIdentification) {
        this.otherIdentification = otherIdentification;
    }

    public String getOtherIconurl() {
        return otherIconurl;
    }

    public void setOtherIconurl(String otherIconurl) {
        this.otherIconurl = otherIconurl;
    }

    public String getOtherSex() {
        return otherSex;
    }

    public void setOtherSex(String otherSex) {
        this.otherSex = otherSex;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    /**
     * Wraps each field in single quotes, so a null field prints as otherName='null'; the output
     * does not tell a null apart from the literal text null.
     */
    @Override
    public String toString() {
        return "BindMobileBean{" +
                "mobile='" + mobile + '\'' +
                ", otherLoginType='" + otherLoginType + '\'' +
                ", otherIdentification='" + otherIdentification + '\'' +
                ", otherIconurl='" + otherIconurl + '\'' +
                ", otherSex='" + otherSex + '\'' +
                ", otherName='" + otherName + '\'' +
                '}';
    }
}
