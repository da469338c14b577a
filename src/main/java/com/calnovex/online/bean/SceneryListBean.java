/*
 * Holds the short form of a scenery spot: an id, a name, a summary and a list of picture paths. It
 * is a plain mutable bean with no validation and no parceling.
 */
package com.calnovex.online.bean;

import java.util.List;

public class SceneryListBean {

    /**
     * A primitive int, so an unset id reads as 0.
     */
    private int sceneryId;
    private String sceneryName;
    private String scenerySummary;
    private List<PictureListInfoBean> pictureListInfo;

    public int getSceneryId() {
        return sceneryId;
    }

    public void setSceneryId(int sceneryId) {
        this.sceneryId = sceneryId;
    }

    public String getSceneryName() {
        return sceneryName;
    }

    public void setSceneryName(String sceneryName) {
        this.sceneryName = sceneryName;
    }

    public String getScenerySummary() {
        return scenerySummary;
    }

    public void setScenerySummary(String scenerySummary) {
        this.scenerySummary = scenerySummary;
    }

    /**
     * Returns the stored list itself, which is null until setPictureListInfo is called.
     */
    public List<PictureListInfoBean> getPictureListInfo() {
        return pictureListInfo;
    }

    public void setPictureListInfo(List<PictureListInfoBean> pictureListInfo) {
        this.pictureListInfo = pictureListInfo;
    }

    @Override
    public String toString() {
        return "SceneryListBean{" +
                "sceneryId=" + sceneryId +
                ", sceneryName='" + sceneryName + '\'' +
                ", scenerySummary='" + scenerySummary + '\'' +
                ", pictureListInfo=" + pictureListInfo +
                '}';
    }

    /**
     * Carries only an image path; it shares its simple name with
     * SceneryDetailBean.PictureListInfoBean but is a different type, so a list of one cannot be
     * assigned to a field that expects the other.
     */
    public static class PictureListInfoBean {

        private String sceneryImgPath;

        public String getSceneryImgPath() {
            return sceneryImgPath;
        }

        public void setSceneryImgPath(String sceneryImgPath) {
            this.sceneryImgPath = sceneryImgPath;
        }

        @Override
        public String toString() {
            return "PictureListInfoBean{" +
                    "sceneryImgPath='" + sceneryImgPath + '\'' +
                    '}';
        }
    }
}
