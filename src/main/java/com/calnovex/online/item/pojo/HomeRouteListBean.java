/*
 * Holds one entry of the home route list: id, cover, title, creation time as a string, view count,
 * the city path, labels, and the author's head image and nickname. Every field has only a getter,
 * so nothing here changes an entry after it is filled. labels is typed as ArrayList, and getLabels
 * returns that same list.
 */
package com.calnovex.online.item.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页路线列表
 */
public class HomeRouteListBean {
    private String routeId;
    /**
     * Each element is a city name string, and the getter returns the stored list itself.
     */
    private List<String> cityPath;
    private int views;
    private String coverPath;
    private UserInfoBean userInfo;
    private String title;
    private String createdTime;
    private ArrayList<String> labels;

    public String getRouteId() {
        return routeId;
    }

    public List<String> getCityPath() {
        return cityPath;
    }

    public int getViews() {
        return views;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public static class UserInfoBean {
        private String headImg;
        private String nickname;

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
