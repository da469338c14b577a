package com.calnovex.online.bean;

/**
 * One entry of the home page news list (热点资讯). detailUrl is opened in the web view; createTime is
 * shown by its first 11 characters.
 */
public class ArticleBean {

    private String id;
    private String title;
    private String source;
    private String thumbImg;
    private String detailUrl;
    /**
     * Callers cut this to 11 characters. A value that is shorter or null would make that substring
     * throw.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public String toString() {
        return "ArticleBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", source='" + source + '\'' +
                ", thumbImg='" + thumbImg + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
