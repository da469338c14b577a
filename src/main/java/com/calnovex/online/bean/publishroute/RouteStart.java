package com.calnovex.online.bean.publishroute;

import com.calnovex.online.bean.InfoListBean;

import java.util.List;

/**
 * Request body of the first step of publishing a route (and of editing that step): title,
 * subtitle, summary, themes, cover, carousel pictures and the custom items shown before the trip.
 * Gson writes it field by field.
 */
public class RouteStart {

    /**
     * Carries no route id.
     */
    private String title;
    private String subTitle;
    private String summary;
    private List<String> themeList;
    private String coverImg;
    private List<String> carouselImg;
    /**
     * Before-trip items go here. After-trip items go in RouteEnd.infoList, and RouteDraftDetail
     * holds both.
     */
    private List<InfoListBean> beforeInfo;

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

    /**
     * summary and carouselImg have setters but no getters.
     */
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

    public void setCarouselImg(List<String> carouselImg) {
        this.carouselImg = carouselImg;
    }

    public List<InfoListBean> getBeforeInfo() {
        return beforeInfo;
    }

    public void setBeforeInfo(List<InfoListBean> beforeInfo) {
        this.beforeInfo = beforeInfo;
    }
}
