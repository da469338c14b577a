/*
 * Holds one video comment and its author; the author is the nested VideoComment.UserInfoBean,
 * which shadows the package's top-level UserInfoBean and carries only nickname and headImage.
 */
package com.calnovex.online.bean;

/**
 * One comment on a short video.
 */
public class VideoComment {

    private String comment;
    /**
     * Kept as the text sent by the server, not parsed here.
     */
    private String commentTime;
    /**
     * Null when the comment comes without a user object, so check it before reading the name or
     * avatar.
     */
    private UserInfoBean userInfo;

    public String getComment() {
        return comment;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    @Override
    public String toString() {
        return "VideoComment{" +
                "comment='" + comment + '\'' +
                ", commentTime='" + commentTime + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * The user who wrote the comment.
     */
    public static class UserInfoBean {

        private String nickname;
        private String headImage;

        public String getNickname() {
            return nickname;
        }

        public String getHeadImage() {
            return headImage;
        }

        @Override
        public String toString() {
            return "UserInfoBean{" +
                    "nickname='" + nickname + '\'' +
                    ", headImage='" + headImage + '\'' +
                    '}';
        }
    }
}
