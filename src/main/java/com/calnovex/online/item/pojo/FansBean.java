/*
 * Holds a fan's or followed user's nickname, head image, counts of travels, routes and fans, and
 * two follow flags, all through getters only. The int counts default to 0 and the flags default to
 * false when unset.
 */
package com.calnovex.online.item.pojo;

/**
 * 粉丝或关注的人
 */
public class FansBean {
    private String nickname;
    private String headImg;
    private int travelsNum;
    private int routeNum;
    private int fansSum;
    private boolean followOther;
    private boolean attentionsStatus;

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getTravelsNum() {
        return travelsNum;
    }

    public int getRouteNum() {
        return routeNum;
    }

    public int getFansSum() {
        return fansSum;
    }

    public boolean isFollowOther() {
        return followOther;
    }

    public boolean isAttentionsStatus() {
        return attentionsStatus;
    }
}
