/*
 * Holds the home page's two lists: hot routes and travel notes. Most fields are read-only, but
 * like counts, like state, comment count, playTag and the author's follow status have setters, so
 * those values can be changed on the held item. RoutesBean nests the city inside a GpsBean, and
 * TravelsBean nests its author and comments.
 */
package com.calnovex.online.item.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表：热门路线与游记
 */
public class HomeListBean {
    private List<RoutesBean> routes;
    private List<TravelsBean> travels;

    public List<RoutesBean> getRoutes() {
        return routes;
    }

    public List<TravelsBean> getTravels() {
        return travels;
    }

    public static class RoutesBean {
        private String routeId;
        private String coverPath;
        private String title;
        private int likeNum;
        private int viewNum;
        /**
         * likeStatus and likeNum have separate setters, so toggling a like means updating both
         * together. For example, liking sets likeStatus to true and moves likeNum from 12 to 13.
         */
        private boolean likeStatus;
        /**
         * gps stays null when nothing fills it, so check getGps() before calling getCity().
         */
        private GpsBean gps;
        /**
         * The departure date is kept as a string and is not parsed here.
         */
        private String departureDate;
        /**
         * The labels are typed as ArrayList rather than List, and the getter returns that same
         * list object.
         */
        private ArrayList<String> labels;
        /**
         * playTag is an int with a setter and defaults to 0; nothing here gives its values a
         * meaning.
         */
        private int playTag;

        public String getRouteId() {
            return routeId;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public String getTitle() {
            return title;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getViewNum() {
            return viewNum;
        }

        public boolean isLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(boolean likeStatus) {
            this.likeStatus = likeStatus;
        }

        public GpsBean getGps() {
            return gps;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public ArrayList<String> getLabels() {
            return labels;
        }

        public int getPlayTag() {
            return playTag;
        }

        public void setPlayTag(int playTag) {
            this.playTag = playTag;
        }

        public static class GpsBean {
            private String city;

            public String getCity() {
                return city;
            }
        }
    }

    public static class TravelsBean {
        private String tid;
        private String title;
        private String city;
        private String createdTime;
        /**
         * images and videos are single strings, not lists.
         */
        private String images;
        private String videos;
        /**
         * commentNum has its own setter and is not tied to the comments list, so the list size
         * need not equal this count.
         */
        private int commentNum;
        private int likeNum;
        /**
         * As with routes, like and likeNum change through separate setters and must be updated
         * together.
         */
        private boolean like;
        private int playTag;
        private UserInfoBean userInfo;
        /**
         * Each comment entry holds only its text.
         */
        private List<CommentsBean> comments;

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getCity() {
            return city;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getImages() {
            return images;
        }

        public String getVideos() {
            return videos;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public int getPlayTag() {
            return playTag;
        }

        public void setPlayTag(int playTag) {
            this.playTag = playTag;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public static class UserInfoBean {
            private String uid;
            private String nickname;
            private String headImg;
            /**
             * labels here is a single String, unlike the ArrayList labels on RoutesBean.
             */
            private String labels;
            /**
             * The author's follow status has a setter, so it can be flipped on the held item.
             */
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

            public String getLabels() {
                return labels;
            }

            public boolean isAttentionsStatus() {
                return attentionsStatus;
            }

            public void setAttentionsStatus(boolean attentionsStatus) {
                this.attentionsStatus = attentionsStatus;
            }
        }

        public static class CommentsBean {
            private String comment;

            public String getComment() {
                return comment;
            }
        }
    }
}
