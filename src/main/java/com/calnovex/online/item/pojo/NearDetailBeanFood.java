/*
 * Detail of a nearby restaurant: basic info, rating, cost, coordinates, a dish list and reviews.
 * Unlike the other detail beans it has setters for most fields, so code can build or adjust one in
 * place. CommentsBean is reused as the review type by the campsite, car-service and scenic-spot
 * details, and its UserBean by the hotel reviews.
 */
package com.calnovex.online.item.pojo;

import java.util.List;

/**
 * 附近美食详情，也是其它详情条目的基类
 */
public class NearDetailBeanFood {
    private String id;
    private String name;
    private double rate;
    private String cost;
    private String openingTime;
    private String address;
    private String tel;
    private String placeType;
    /**
     * [经度, 纬度]
     */
    private List<Double> location;
    /**
     * Dishes as name and picture pairs; setFoods stores the caller's list reference, so later
     * changes to that list show through here.
     */
    private List<FoodsBean> foods;
    /**
     * Has a getter but no setter, unlike foods, so reviews cannot be replaced from outside.
     */
    private List<CommentsBean> comments;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getCost() {
        return cost;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPlaceType() {
        return placeType;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }

    public List<Double> getLocation() {
        return location;
    }

    public void setLocation(List<Double> location) {
        this.location = location;
    }

    public List<FoodsBean> getFoods() {
        return foods;
    }

    public void setFoods(List<FoodsBean> foods) {
        this.foods = foods;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public static class FoodsBean {
        private String name;
        private String picUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    /**
     * One review: author id, text, pictures, star rating, author profile and creation time. Its id
     * has a setter but no getter.
     */
    public static class CommentsBean {
        private String id;
        private String uid;
        private String comment;
        /**
         * 图片地址，多张以逗号分隔
         */
        private String picUrl;
        private double rate;
        private UserBean user;
        private String createdTime;

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        /**
         * Returns the raw comma-joined string. Splitting "a.jpg,b.jpg" on commas yields two
         * addresses, but splitting an empty string yields one empty element, so check for empty
         * first.
         */
        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        /**
         * Stored as text; this class does no date parsing.
         */
        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        /**
         * Reviewer's avatar and nickname, read-only; also used as the author type in
         * NearDetailBeanHotel.CommentsBean.
         */
        public static class UserBean {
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
}
