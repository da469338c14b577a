/*
 * Detail of an RV campsite: identity, image, services text, hours, address, phone and reviews.
 * Unlike the other detail classes here it has no rating or location field.
 */
package com.calnovex.online.item.pojo;

import java.util.List;

/**
 * 房车营地详情
 */
public class NearDetailBeanCarCamp {
    private String id;
    private String image;
    private String name;
    private String publicService;
    private String openingTime;
    private String address;
    private String tel;
    /**
     * Reuses NearDetailBeanFood.CommentsBean, so reviews share one shape across the food,
     * campsite, car-service and scenic-spot details.
     */
    private List<NearDetailBeanFood.CommentsBean> comments;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPublicService() {
        return publicService;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public List<NearDetailBeanFood.CommentsBean> getComments() {
        return comments;
    }
}
