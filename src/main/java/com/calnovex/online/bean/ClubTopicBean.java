/*
 * Holds one club topic and its poster: the topic's text, images and counts sit on the outer class,
 * and the poster's name and avatar sit on the nested UserInfoBean. Only likeNum and like have
 * setters, so they are the only fields a caller can change after the object is built. Changing one
 * of them does not update the other.
 */
package com.calnovex.online.bean;

import java.util.List;

/**
 * Detail of one club topic. like is 1 when the current user likes the topic, 0 otherwise.
 */
public class ClubTopicBean {

    private String id;
    private String content;
    private List<String> imgList;
    private String createTime;
    /**
     * The total like count. setLikeNum replaces it with no check, so a caller that toggles like
     * must adjust this count itself, for example from 10 to 11 when like goes from 0 to 1.
     */
    private int likeNum;
    private int commentNum;
    private int like;
    /**
     * Null when there is no poster; toString then prints userInfo=null instead of failing.
     */
    private UserInfoBean userInfo;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    @Override
    public String toString() {
        return "ClubTopicBean{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", imgList=" + imgList +
                ", createTime='" + createTime + '\'' +
                ", likeNum=" + likeNum +
                ", commentNum=" + commentNum +
                ", like=" + like +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * The user who posted the topic.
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
