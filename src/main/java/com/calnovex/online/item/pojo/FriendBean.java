/*
 * Holds a friend's uid, nickname and head image through getters only. The select flag defaults to
 * false and is the only field callers can change.
 */
package com.calnovex.online.item.pojo;

/**
 * 可拉进车队的好友
 */
public class FriendBean {
    private String uid;
    private String nickname;
    private String headImg;
    private boolean select;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
