package com.calnovex.online.bean;

/**
 * The signed-in user as the login and user services return it. token is sent as the access-token
 * header; grand is the gender ("1" male, "2" female). UserLoginManager keeps these values after
 * setLoggedin.
 */
public class UserInfoBean {

    /**
     * Sent as the access-token header. Null when the response carries no token.
     */
    private String token;
    /**
     * There are no setters. Every value is set only when the response is parsed.
     */
    private String uniqueId;
    private String mobile;
    private String nickname;
    private String headImage;
    /**
     * Gender under the JSON key "grand": "1" male, "2" female. The field name has to stay as it is
     * for Gson to fill it.
     */
    private String grand;
    private String signature;
    private String area;

    public String getToken() {
        return token;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getGrand() {
        return grand;
    }

    public String getSignature() {
        return signature;
    }

    public String getArea() {
        return area;
    }

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "token='" + token + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headImage='" + headImage + '\'' +
                ", grand='" + grand + '\'' +
                ", signature='" + signature + '\'' +
                ", area='" + area + '\'' +
                '}';
    }
}
