/*
 * Holds one place of a route day as a mutable bean with no logic of its own. Screens fill it
 * through setters, and it travels between screens by Java serialization and inside request bodies.
 * Because it is Serializable, every element in its lists must be serializable too, so InfoListBean
 * has to implement Serializable or writing the extra throws NotSerializableException.
 */
package com.calnovex.online.bean.publishroute;

import com.calnovex.online.bean.InfoListBean;

import java.io.Serializable;
import java.util.List;

/**
 * One place of a day of a route being published. type: 1..4 place kinds chosen on the place
 * screen; location is [longitude, latitude]. Serializable because it travels as the
 * "mPlaceListBean" extra and inside RouteDay / RouteDraftDetail.
 */
public class PlaceListBean implements Serializable {

    private String name;
    private String address;
    private String city;
    /**
     * Index 0 is longitude and index 1 latitude, for example [120.15, 30.28]. Readers should check
     * that the list is non-null and holds two entries before indexing.
     */
    private List<Double> location;
    private String tel;
    private String playTime;
    private String departTime;
    /**
     * Kept as text, so no unit or numeric format is enforced.
     */
    private String price;
    private String description;
    private String strategy;
    /**
     * 0 is the int default and lies outside the kinds 1..4, so a place whose type was never set
     * reads as 0.
     */
    private int type;
    private List<String> carouselImg;
    private List<InfoListBean> infoList;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<Double> getLocation() {
        return location;
    }

    public void setLocation(List<Double> location) {
        this.location = location;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    /**
     * Set-only: there is no getter, so departTime is read back only through serialization of the
     * field.
     */
    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getCarouselImg() {
        return carouselImg;
    }

    public void setCarouselImg(List<String> carouselImg) {
        this.carouselImg = carouselImg;
    }

    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<InfoListBean> infoList) {
        this.infoList = infoList;
    }
}
