package com.calnovex.online.bean;

import java.io.Serializable;

/**
 * Request body for updating the user's profile; Gson turns the field names into the JSON keys.
 * grand is the gender: 1 male, 2 female. Serializable because it travels as the "personBean"
 * extra.
 */
public class PersonBean implements Serializable {
    /**
     * Fixed so the copy passed as an extra reads back across compatible changes.
     */
    private static final long serialVersionUID = 1L;

    private String nickname;
    private String signature;
    /**
     * headImage and area have setters only; they go into the request and are never read here.
     */
    private String headImage;
    private String area;
    /**
     * Left unset, grand stays 0, which is neither gender, and Gson still sends a primitive 0.
     */
    private int grand;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setGrand(int grand) {
        this.grand = grand;
    }

    @Override
    public String toString() {
        return "PersonBean{" +
                "nickname='" + nickname + '\'' +
                ", signature='" + signature + '\'' +
                ", headImage='" + headImage + '\'' +
                ", area='" + area + '\'' +
                ", grand=" + grand +
                '}';
    }
}
