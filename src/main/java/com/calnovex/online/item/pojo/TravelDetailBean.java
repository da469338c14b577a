/*
 * Full view of one travel note: title, body, image list, like and comment counts, a like flag, and
 * the author with a follow flag. All values are read-only.
 */
package com.calnovex.online.item.pojo;

import java.util.List;

/**
 * 游记详情
 */
public class TravelDetailBean {
    private String tid;
    private String title;
    private String content;
    /**
     * A list here, whereas MyTravelListBean keeps a single images String.
     */
    private List<String> images;
    private int likeNum;
    private int commentNum;
    private boolean like;
    private UserInfoBean userInfo;

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Boolean flags use is-prefixed getters: isLike here and isAttentionsStatus on the author.
     */
    public boolean isLike() {
        return like;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {
        private String uid;
        private String nickname;
        private String headImg;
        private boolean attentionsStatus;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public boolean isAttentionsStatus() {
            return attentionsStatus;
        }
    }
}
