/*
 * Outgoing location message for a fleet socket: team id, sender profile and a position string. The
 * fields are write-only through setters, so the object is filled before it is sent.
 */
package com.calnovex.online.item.pojo;

/**
 * 发往车队WebSocket的位置消息
 */
public class SocketSendBean {
    private String teamId;
    private UserInfoBean userInfo;
    /**
     * "经度,纬度"
     */
    private String location;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Expects longitude first, for example "116.40,39.90", matching the field's order.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public static class UserInfoBean {
        private String uid;
        private String nickname;
        private String headImg;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
