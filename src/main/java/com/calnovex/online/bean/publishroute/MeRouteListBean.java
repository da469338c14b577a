package com.calnovex.online.bean.publishroute;

/**
 * One route of the user's own route list (我的行程): id, title and cover picture.
 */
public class MeRouteListBean {

    /**
     * id has no setter and is set only by parsing; title and cover can be changed locally.
     */
    private String id;
    private String title;
    private String coverImg;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }
}
