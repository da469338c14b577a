/*
 * Describes one travel note in the user's list; every field except managerType has only a getter,
 * so only the management state changes after the object is filled.
 */
package com.calnovex.online.item.pojo;

/**
 * 我的游记
 */
public class MyTravelListBean {
    private String tid;
    /**
     * Kept as one String rather than a list, unlike TravelDetailBean.images.
     */
    private String images;
    private String createdTime;
    private String city;
    private int likeNum;
    private String title;
    /**
     * 管理状态：0普通，1管理中未选，2管理中已选
     */
    private int managerType;

    public String getTid() {
        return tid;
    }

    public String getImages() {
        return images;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getCity() {
        return city;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getTitle() {
        return title;
    }

    public int getManagerType() {
        return managerType;
    }

    public void setManagerType(int managerType) {
        this.managerType = managerType;
    }
}
