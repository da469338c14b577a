/*
 * Detail of a hotel: a banner image list, rating, label, contact data, coordinates and its own
 * review list, all read through getters only.
 */
package com.calnovex.online.item.pojo;

import java.util.List;

/**
 * 酒店详情
 */
public class NearDetailBeanHotel {
    private String id;
    /**
     * A list of images, where the other detail beans hold a single image String.
     */
    private List<String> banner;
    private String name;
    private double rate;
    private String label;
    private String address;
    private String tel;
    private List<Double> location;
    /**
     * Uses the nested CommentsBean declared below, not NearDetailBeanFood.CommentsBean, so the two
     * review types cannot be assigned to each other. This one has no review id field.
     */
    private List<CommentsBean> comments;

    public String getId() {
        return id;
    }

    public List<String> getBanner() {
        return banner;
    }

    public String getName() {
        return name;
    }

    public double getRate() {
        return rate;
    }

    public String getLabel() {
        return label;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public List<Double> getLocation() {
        return location;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public static class CommentsBean {
        private String uid;
        private String comment;
        private String picUrl;
        private double rate;
        /**
         * Borrows the food detail's UserBean, so reviewer avatar and nickname have one type across
         * all reviews.
         */
        private NearDetailBeanFood.CommentsBean.UserBean user;
        private String createdTime;

        public String getUid() {
            return uid;
        }

        public String getComment() {
            return comment;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public double getRate() {
            return rate;
        }

        public NearDetailBeanFood.CommentsBean.UserBean getUser() {
            return user;
        }

        public String getCreatedTime() {
            return createdTime;
        }
    }
}
