/*
 * Detail of a car-service place such as a charger or car park: rating, type, coordinates, nearby
 * car parks, fee and payment texts, hours and reviews. Fees and price are all Strings, so nothing
 * here parses or adds them. Only getters exist, so the object is read-only to the rest of the
 * program.
 */
package com.calnovex.online.item.pojo;

import java.util.List;

/**
 * 车服务详情（充电桩、停车场、汽车美容等）
 */
public class NearDetailBeanCarSer {
    private String id;
    private String image;
    private String name;
    private double rate;
    private String type;
    private String address;
    /**
     * [经度, 纬度]
     */
    private List<Double> location;
    /**
     * Nearby car parks, each with its own id, address and distance text; the field is null until
     * assigned.
     */
    private List<CarParkBean> carPark;
    private String normalCharge;
    private String payMethod;
    /**
     * Charge, service and parking fees are separate Strings, so a total has to be parsed from them
     * before any sum can be made.
     */
    private String chargeFee;
    private String serviceFee;
    private String parkingFee;
    private String openingTime;
    private String placeType;
    private String tel;
    private String lightspot;
    private String price;
    /**
     * Same review type as the food detail, so code written for NearDetailBeanFood.CommentsBean
     * handles these reviews too.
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

    public double getRate() {
        return rate;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public List<Double> getLocation() {
        return location;
    }

    public List<CarParkBean> getCarPark() {
        return carPark;
    }

    public String getNormalCharge() {
        return normalCharge;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getChargeFee() {
        return chargeFee;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getParkingFee() {
        return parkingFee;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getPlaceType() {
        return placeType;
    }

    public String getTel() {
        return tel;
    }

    public String getLightspot() {
        return lightspot;
    }

    public String getPrice() {
        return price;
    }

    public List<NearDetailBeanFood.CommentsBean> getComments() {
        return comments;
    }

    /**
     * 附近的停车场
     */
    public static class CarParkBean {
        private String id;
        private String address;
        /**
         * 距离，单位公里
         */
        private String distance;

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Returned as text, so comparing or sorting car parks by distance needs parsing first, for
         * example "1.5" to 1.5.
         */
        public String getDistance() {
            return distance;
        }
    }
}
