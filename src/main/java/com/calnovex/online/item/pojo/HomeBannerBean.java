/*
 * Holds one home-page banner's image, read through a getter only.
 */
package com.calnovex.online.item.pojo;

/**
 * 首页轮播图
 */
public class HomeBannerBean {
    private String image;

    public String getImage() {
        return image;
    }
}
