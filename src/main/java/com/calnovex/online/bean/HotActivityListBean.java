/*
 * Holds one hot activity entry of a list: id, title, cover image, summary, time span and
 * applyStatus. All are read-only with no setters, and toString prints them in full.
 */
package com.calnovex.online.bean;

/**
 * One activity of the hot activity lists.
 */
public class HotActivityListBean {

    private String id;
    private String title;
    private String img;
    private String summary;
    /**
     * startTime and endTime are kept as strings; no parsing or ordering check happens here.
     */
    private String startTime;
    private String endTime;
    /**
     * Kept as the raw int received, and stays 0 when no value was given.
     */
    private int applyStatus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getSummary() {
        return summary;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    @Override
    public String toString() {
        return "HotActivityListBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", summary='" + summary + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", applyStatus=" + applyStatus +
                '}';
    }
}
