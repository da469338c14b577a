/*
 * Holds one comment: the author's head image and nickname, a creation time kept as a string, and
 * the comment text. All of these are exposed through getters only.
 */
package com.calnovex.online.item.pojo;

/**
 * 游记的评论
 */
public class ComunityCommBean {
    private UserInfoBean userInfo;
    private String createdTime;
    private String comment;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getComment() {
        return comment;
    }

    public static class UserInfoBean {
        private String headImg;
        private String nickname;

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
