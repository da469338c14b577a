package com.calnovex.online.bean;

/**
 * One page of the shop banner; url is a web page or carries the item code after "itemCode=".
 */
public class ShoppingBanner {

    private String cover;
    /**
     * Either a web page, or it carries the item code after "itemCode=". For example, a value
     * ending in "itemCode=A1" names item "A1".
     */
    private String url;

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ShoppingBanner{" +
                "cover='" + cover + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
