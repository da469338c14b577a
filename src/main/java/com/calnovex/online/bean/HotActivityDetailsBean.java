/*
 * Holds one hot activity's full detail: schedule, route, meeting point, prices, contacts and a
 * list of custom content blocks. It also carries the current user's apply flag and the activity's
 * applyStatus. Every field except apply is read-only, so setApply is the only way a caller can
 * change this object after it is built. applyStatus stays as received.
 */
package com.calnovex.online.bean;

import java.util.List;

/**
 * Detail of one hot activity. apply is 1 when the current user has applied. applyStatus: negative
 * in progress, 0 full, 1 open for applying, anything else ended.
 */
public class HotActivityDetailsBean {

    private String id;
    private String title;
    private String summary;
    /**
     * Null when absent; getImgList returns this same list, not a copy.
     */
    private List<String> imgList;
    private String startTime;
    private String endTime;
    /**
     * The day count as an int, kept apart from startTime and endTime. No code here derives one of
     * these from the others, so they can disagree.
     */
    private int day;
    private String mileages;
    private int peopleNum;
    private String destination;
    /**
     * price, cost and costNotInclude are free strings shown as given; none of them is parsed as a
     * number here.
     */
    private String price;
    private String gatherPlace;
    private String gatherTime;
    private String applyDeadline;
    private String helpline;
    private String organizer;
    private String captain;
    private String cost;
    private String costNotInclude;
    /**
     * Blocks of the shared InfoListBean type, kept in list order; each block is a title, subtitle
     * or image according to its type.
     */
    private List<InfoListBean> infoList;
    private int apply;
    /**
     * Read by sign and value: -2 or -1 means in progress, 0 full, 1 open, and 2 or 5 both count as
     * ended.
     */
    private int applyStatus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getDay() {
        return day;
    }

    public String getMileages() {
        return mileages;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public String getDestination() {
        return destination;
    }

    public String getPrice() {
        return price;
    }

    public String getGatherPlace() {
        return gatherPlace;
    }

    public String getGatherTime() {
        return gatherTime;
    }

    public String getApplyDeadline() {
        return applyDeadline;
    }

    public String getHelpline() {
        return helpline;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getCaptain() {
        return captain;
    }

    public String getCost() {
        return cost;
    }

    public String getCostNotInclude() {
        return costNotInclude;
    }

    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public int getApply() {
        return apply;
    }

    /**
     * Replaces the flag with no check. applyStatus is not touched, so a full or ended activity
     * keeps that status whatever apply becomes.
     */
    public void setApply(int apply) {
        this.apply = apply;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    @Override
    public String toString() {
        return "HotActivityDetailsBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", imgList=" + imgList +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", day=" + day +
                ", mileages='" + mileages + '\'' +
                ", peopleNum=" + peopleNum +
                ", destination='" + destination + '\'' +
                ", price='" + price + '\'' +
                ", gatherPlace='" + gatherPlace + '\'' +
                ", gatherTime='" + gatherTime + '\'' +
                ", applyDeadline='" + applyDeadline + '\'' +
                ", helpline='" + helpline + '\'' +
                ", organizer='" + organizer + '\'' +
                ", captain='" + captain + '\'' +
                ", cost='" + cost + '\'' +
                ", costNotInclude='" + costNotInclude + '\'' +
                ", infoList=" + infoList +
                ", apply=" + apply +
                ", applyStatus=" + applyStatus +
                '}';
    }
}
