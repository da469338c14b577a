/*
 * Groups car-service search results into four lists: RV parks, car parks, tuhu_shop and charging
 * points. All four share the RvparkBean shape of id, name, address, image, rating and location.
 * Outer lists have only getters, and each list stays null until something assigns it.
 */
package com.calnovex.online.item.pojo;

import java.util.List;

/**
 * 车服务搜索结果：房车营地、停车场、汽车美容、充电桩
 */
public class CarSearchBean {
    private List<RvparkBean> rvpark;
    private List<RvparkBean> carpark;
    private List<RvparkBean> tuhu_shop;
    /**
     * The field names with underscores match the getters getTuhu_shop and getCharging_point as
     * they stand.
     */
    private List<RvparkBean> charging_point;

    public List<RvparkBean> getRvpark() {
        return rvpark;
    }

    public List<RvparkBean> getCarpark() {
        return carpark;
    }

    public List<RvparkBean> getTuhu_shop() {
        return tuhu_shop;
    }

    public List<RvparkBean> getCharging_point() {
        return charging_point;
    }

    public static class RvparkBean {
        private String id;
        private String name;
        private String address;
        private String image;
        /**
         * The rating is a double and defaults to 0.0 when unset.
         */
        private double rate;
        /**
         * [经度, 纬度]
         */
        private List<Double> location;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public List<Double> getLocation() {
            return location;
        }

        /**
         * Stores the given list reference as is, without copying or checking that it has two
         * entries.
         */
        public void setLocation(List<Double> location) {
            this.location = location;
        }
    }
}
