package com.calnovex.online.bean;

/**
 * Temporary credentials for the object storage, as returned by the sts service (without the usual
 * envelope).
 */
public class OssBean {

    /**
     * The three values form one set from a single response; mixing values from different responses
     * gives credentials that do not match.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    @Override
    public String toString() {
        return "OssBean{" +
                "accessKeyId='" + accessKeyId + '\'' +
                ", accessKeySecret='" + accessKeySecret + '\'' +
                ", securityToken='" + securityToken + '\'' +
                '}';
    }
}
