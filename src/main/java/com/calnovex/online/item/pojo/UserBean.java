/*
 * Holds a user's profile, binding flags, follow and fan counts, and access token. Several setters
 * return this so calls can be chained. Getters give display-ready values, such as a masked mobile
 * number or a converted avatar URL. Identity rests on uid: isMine compares it with the logged-in
 * user from UserHelper, and equals matches either another UserBean or a plain uid string.
 */
package com.calnovex.online.item.pojo;

import com.fast.library.utils.Optional;
import com.fast.library.utils.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.business.logic.XUtils;

/**
 * @describe: 用户bean
 */

public class UserBean extends BaseBean {

    private String uid;
    @SerializedName("nickname")
    private String nickName = "abcd";
    private String mobile;
    //头像
    private String headImg;
    private boolean isBindWeibo = false;
    private boolean isBindWechat = false;

    public void setUid(String uid) {
        this.uid = uid;
    }

    private int attentionSum;
    private int fansSum;

    public int getAttentionSum() {
        return attentionSum;
    }

    public void setAttentionSum(int attentionSum) {
        this.attentionSum = attentionSum;
    }

    public int getFansSum() {
        return fansSum;
    }

    public void setFansSum(int fansSum) {
        this.fansSum = fansSum;
    }

    private String access_token;

    public String getAccess_token() {
        // Never returns null; a missing token reads as an empty string.
        return access_token == null ? "" : access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Returns this so that it can be chained with the other fluent setters.
     */
    public UserBean setBindWeibo(boolean bindWeibo) {
        isBindWeibo = bindWeibo;
        return this;
    }

    public UserBean setBindWechat(boolean bindWechat) {
        isBindWechat = bindWechat;
        return this;
    }

    public UserBean setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public UserBean setHeadImg(String headImg) {
        this.headImg = headImg;
        return this;
    }

    public boolean isBindWechat() {
        return isBindWechat;
    }

    public boolean isBindWeibo() {
        return isBindWeibo;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return Optional.of(nickName).orElse("");
    }

    public UserBean setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getHeadUrl() {
        return XUtils.convertUrl(headImg);
    }

    public String getMobile() {
        return Optional.of(mobile).orElse("");
    }

    public String getFuzzyMobile() {
        String fuzzyStr = mobile;
        if (StringUtils.isNotEmpty(mobile)) {
            // Only an 11-character value is masked: characters four to seven become four asterisks
            // and +86 is prefixed, so 12345678901 gives +86 123****8901. Any other value,
            // including null or empty, is returned as stored.
            if (mobile.length() == 11) {
                String start = mobile.substring(0, 3);
                String end = mobile.substring(7, mobile.length());
                fuzzyStr = "+86 " + start + "****" + end;
            }
        }
        return fuzzyStr;
    }

    public boolean isMine() {
        // True only when someone is logged in and the logged-in uid equals this uid; when no one
        // is logged in, the result is false.
        if (UserHelper.isLogin())
            return StringUtils.isEquals(UserHelper.getUserBean().getUid(), uid);
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests only on uid, and a String argument is compared directly with uid, so a
        // user equals its own uid string. Any other type falls back to BaseBean's equals.
        if (obj instanceof UserBean) {
            return StringUtils.isEquals(((UserBean) obj).uid, uid);
        } else if (obj instanceof String) {
            return StringUtils.isEquals((String) obj, uid);
        } else {
            return super.equals(obj);
        }
    }
}
