/*
 * Describes one of the user's own routes in a list. Id, cover, title and labels are read-only,
 * while managerType is writable so items can be flipped between normal, unselected and selected
 * during batch management.
 */
package com.calnovex.online.item.pojo;

import java.util.ArrayList;

/**
 * 我的路线
 */
public class MyRouteListBean {
    private String routeId;
    private String coverPath;
    private String title;
    private ArrayList<String> labels;
    /**
     * 管理状态：0普通，1管理中未选，2管理中已选
     */
    private int managerType;

    public String getRouteId() {
        return routeId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public int getManagerType() {
        return managerType;
    }

    public void setManagerType(int managerType) {
        this.managerType = managerType;
    }
}
