/*
 * Like FriendBean, but select is an int with three states instead of a boolean. The int defaults
 * to 0, which per the field note is the already-in-group state.
 */
package com.calnovex.online.item.pojo;

/**
 * 邀请进车队的好友
 */
public class FriendBean1 {
    private String uid;
    private String nickname;
    private String headImg;
    /**
     * 0已在车队，1未选，2已选
     */
    private int select;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
