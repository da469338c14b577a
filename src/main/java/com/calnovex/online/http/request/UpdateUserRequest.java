/*
 * Collects optional profile changes through setters, lets the caller check isEmpty before sending,
 * and add then passes all four values as string parameters. isEmpty looks only at nickname, head
 * image and mobile, so a request holding only a verification code counts as empty.
 */
package com.calnovex.online.http.request;

import com.calnovex.online.http.CommonRequest;
import com.fast.library.http.RequestParams;
import com.fast.library.utils.StringUtils;

/**
 * 修改用户资料：昵称、头像或手机号（新手机号需带验证码），只发送设置了的项
 */
public class UpdateUserRequest extends CommonRequest {

    private String nickname;
    private String headImg;
    private String mobile;
    private String vcode;

    public UpdateUserRequest setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public UpdateUserRequest setHeadImg(String headImg) {
        this.headImg = headImg;
        return this;
    }

    /**
     * Mobile and code are set together as one change. Unlike the other setters, this returns
     * nothing and cannot be chained.
     */
    public void setNewMobile(String mobile, String vcode) {
        this.mobile = mobile;
        this.vcode = vcode;
    }

    /**
     * 没有要修改的内容
     */
    public boolean isEmpty() {
        // headImg counts here even though it has no getter, so a head-image-only change makes the
        // request non-empty.
        return StringUtils.isEmpty(nickname) && StringUtils.isEmpty(headImg) && StringUtils.isEmpty(mobile);
    }

    @Override
    public void add(RequestParams params) {
        addParams("nickname", nickname);
        addParams("headImg", headImg);
        addParams("mobile", mobile);
        addParams("vcode", vcode);
    }
}
