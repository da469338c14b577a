/*
 * Holds a complete route draft in three parts, one per publish step: the start fields, the list of
 * days and the end fields. The fields line up with RouteStart, RouteDay.DayBean and RouteEnd, so
 * each step's request body can be filled from one part, with afterInfo taking the place of
 * RouteEnd's infoList. As the object is Serializable, InfoListBean and PlaceListBean inside it
 * must be Serializable too.
 */
package com.calnovex.online.bean.publishroute;

import com.calnovex.online.bean.InfoListBean;

import java.io.Serializable;
import java.util.List;

/**
 * A whole route draft: the start step (title, subtitle, summary, themes, cover, carousel, items
 * before the trip), its days, and the end step (notes, items after the trip). Serializable because
 * it travels as the "mRouteDraftDetail" extra.
 */
public class RouteDraftDetail implements Serializable {

    /**
     * Set-only: there is no getter here.
     */
    private String id;
    private String title;
    private String subTitle;
    private String summary;
    private List<String> themeList;
    private String coverImg;
    /**
     * Has a getter but no setter, so a draft built with new and filled through the setters returns
     * null here.
     */
    private List<String> carouselImg;
    private List<InfoListBean> beforeInfo;
    /**
     * Null until set, so callers that loop over the days must check it first.
     */
    private List<DayListBean> dayList;
    private String notes;
    private List<InfoListBean> afterInfo;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<String> getThemeList() {
        return themeList;
    }

    public void setThemeList(List<String> themeList) {
        this.themeList = themeList;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public List<String> getCarouselImg() {
        return carouselImg;
    }

    public List<InfoListBean> getBeforeInfo() {
        return beforeInfo;
    }

    public void setBeforeInfo(List<InfoListBean> beforeInfo) {
        this.beforeInfo = beforeInfo;
    }

    public List<DayListBean> getDayList() {
        return dayList;
    }

    public void setDayList(List<DayListBean> dayList) {
        this.dayList = dayList;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<InfoListBean> getAfterInfo() {
        return afterInfo;
    }

    public void setAfterInfo(List<InfoListBean> afterInfo) {
        this.afterInfo = afterInfo;
    }

    /**
     * One day of the draft: day number (1-based) and its places.
     */
    public static class DayListBean implements Serializable {

        /**
         * No getter exists. With 1-based numbering and a list filled in order, the entry at index
         * i of dayList is day i+1, so index 0 is day 1.
         */
        private int dayNum;
        private List<PlaceListBean> placeList;

        public void setDayNum(int dayNum) {
            this.dayNum = dayNum;
        }

        public List<PlaceListBean> getPlaceList() {
            return placeList;
        }

        public void setPlaceList(List<PlaceListBean> placeList) {
            this.placeList = placeList;
        }
    }
}
