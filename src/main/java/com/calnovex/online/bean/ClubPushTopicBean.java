package com.calnovex.online.bean;

import java.util.List;

/**
 * Request body for posting a topic to a club; Gson turns the field names into the JSON keys.
 * imgList holds the uploaded image URLs.
 */
public class ClubPushTopicBean {

    /**
     * Renaming a field changes the JSON key it is sent under.
     */
    private String clubId;
    private String content;
    /**
     * Left null if never set; Gson by default then omits the key instead of sending an empty list.
     */
    private List<String> imgList;

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    @Override
    public String toString() {
        return "ClubPushTopicBean{" +
                "clubId='" + clubId + '\'' +
                ", content='" + content + '\'' +
                ", imgList=" + imgList +
                '}';
    }
}
