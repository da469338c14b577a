/*
 * Collects the fields of one hot activity to publish, through setters only and with no getters.
 * Values go in across several steps and leave only through serialization or toString. Each setter
 * stores its argument as is, with no checks. A field that no step sets stays null, and the int
 * fields peopleNum and day stay 0.
 */
package com.calnovex.online.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body for publishing a hot activity, filled in over three screens; Gson turns the field
 * names into the JSON keys. gatherLocation is [longitude, latitude]. Serializable because it
 * travels as the "publishHotActivity" extra.
 */
public class PublishHotActivity implements Serializable {
    /**
     * Fixed at 1. The half-filled object is serialized to travel between steps, so its lists and
     * the InfoListBean elements of infoList must stay serializable too.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String summary;
    private String destination;
    /**
     * Stays 0 when setPeopleNum is never called, and 0 is kept like any other value.
     */
    private int peopleNum;
    private String startTime;
    private String endTime;
    /**
     * Stored apart from startTime and endTime; nothing here checks that the day count agrees with
     * them.
     */
    private int day;
    private String mileages;
    /**
     * Holds the list that was passed in, not a copy, so later changes to the caller's list appear
     * here too.
     */
    private List<String> imgList;
    private String applyDeadline;
    private String gatherTime;
    private String gatherPlace;
    /**
     * Order matters: index 0 is the longitude and index 1 the latitude, as in [116.40, 39.90].
     * Swapping them would point at a different place.
     */
    private List<Double> gatherLocation;
    /**
     * Kept as a string, so no rounding or unit conversion happens here.
     */
    private String price;
    private String helpline;
    private String organizer;
    private String captain;
    private String cost;
    private String costNotInclude;
    /**
     * Uses the same block type as the activity detail, so blocks built here use type 1, 2 or 3 as
     * InfoListBean defines them.
     */
    private List<InfoListBean> infoList;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMileages(String mileages) {
        this.mileages = mileages;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setApplyDeadline(String applyDeadline) {
        this.applyDeadline = applyDeadline;
    }

    public void setGatherTime(String gatherTime) {
        this.gatherTime = gatherTime;
    }

    public void setGatherPlace(String gatherPlace) {
        this.gatherPlace = gatherPlace;
    }

    public void setGatherLocation(List<Double> gatherLocation) {
        this.gatherLocation = gatherLocation;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setHelpline(String helpline) {
        this.helpline = helpline;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCostNotInclude(String costNotInclude) {
        this.costNotInclude = costNotInclude;
    }

    public void setInfoList(List<InfoListBean> infoList) {
        this.infoList = infoList;
    }

    @Override
    public String toString() {
        return "PublishHotActivity{" +
                "title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", destination='" + destination + '\'' +
                ", peopleNum=" + peopleNum +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", day=" + day +
                ", mileages='" + mileages + '\'' +
                ", imgList=" + imgList +
                ", applyDeadline='" + applyDeadline + '\'' +
                ", gatherTime='" + gatherTime + '\'' +
                ", gatherPlace='" + gatherPlace + '\'' +
                ", gatherLocation=" + gatherLocation +
                ", price='" + price + '\'' +
                ", helpline='" + helpline + '\'' +
                ", organizer='" + organizer + '\'' +
                ", captain='" + captain + '\'' +
                ", cost='" + cost + '\'' +
                ", costNotInclude='" + costNotInclude + '\'' +
                ", infoList=" + infoList +
                '}';
    }
}
