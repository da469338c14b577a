package com.calnovex.online.bean;

/**
 * One hot search word of the shop; collectionCode is the special it opens.
 */
public class HotWordBean {

    /**
     * Only the shown text; what opens comes from collectionCode.
     */
    private String title;
    private String collectionCode;

    public String getTitle() {
        return title;
    }

    public String getCollectionCode() {
        return collectionCode;
    }

    @Override
    public String toString() {
        return "HotWordBean{" +
                "title='" + title + '\'' +
                ", collectionCode='" + collectionCode + '\'' +
                '}';
    }
}
