package com.calnovex.online.bean;

/**
 * One discount entry of the shop; the item id is the text after the last '=' of url.
 */
public class PromotionBean {

    private String title;
    private String cover;
    /**
     * For a url ending in ?a=1&id=B7 the item id is B7, since only the last '=' counts.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "PromotionBean{" +
                "title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
