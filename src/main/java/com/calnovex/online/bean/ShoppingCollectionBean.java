/*
 * Holds one shop collection read from a response: cover is its image, url a link and
 * collectionCode its code; the fields have getters only and stay null when a key is missing.
 */
package com.calnovex.online.bean;

/**
 * One special (collection) of the shop.
 */
public class ShoppingCollectionBean {

    private String cover;
    private String url;
    private String collectionCode;

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public String getCollectionCode() {
        return collectionCode;
    }

    @Override
    public String toString() {
        return "ShoppingCollectionBean{" +
                "cover='" + cover + '\'' +
                ", url='" + url + '\'' +
                ", collectionCode='" + collectionCode + '\'' +
                '}';
    }
}
