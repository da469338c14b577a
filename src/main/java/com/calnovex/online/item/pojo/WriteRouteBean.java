/*
 * Request body for publishing a route, built through setters only, since it has no getters. Places
 * are nested per day, and each PlaceListBean holds DetailBean entries that carry only an id and a
 * type, so each place goes out as a reference rather than as full place data.
 */
package com.calnovex.online.item.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布路线的请求体
 */
public class WriteRouteBean {
    private String operating;
    private String coverPath;
    private String title;
    private String subtitle;
    private String departure;
    /**
     * 标签，以英文逗号分隔
     */
    private String labels;
    private String type;
    private String comfort;
    private String summary;
    private ArrayList<String> cityPath;
    private List<PlaceListBean> placeList;

    public void setOperating(String operating) {
        this.operating = operating;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    /**
     * Takes one comma-joined String, for example "beach,food" for two labels, unlike the list form
     * used when reading routes.
     */
    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setComfort(String comfort) {
        this.comfort = comfort;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Typed as ArrayList, while placeList is a List, so callers must pass an ArrayList here.
     */
    public void setCityPath(ArrayList<String> cityPath) {
        this.cityPath = cityPath;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this body.
     */
    public void setPlaceList(List<PlaceListBean> placeList) {
        this.placeList = placeList;
    }

    /**
     * 一天的地点
     */
    public static class PlaceListBean {
        private List<DetailBean> detail;

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public static class DetailBean {
            private String id;
            private String type;

            public void setId(String id) {
                this.id = id;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
