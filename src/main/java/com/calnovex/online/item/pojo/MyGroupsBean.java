/*
 * Describes one fleet, identified by mid, with its name and the leader's avatar and nickname
 * nested in TeamLeaderBean; every field is read-only through getters.
 */
package com.calnovex.online.item.pojo;

/**
 * 我的车队
 */
public class MyGroupsBean {
    private String mid;
    private String name;
    private TeamLeaderBean teamLeader;

    public String getMid() {
        return mid;
    }

    public String getName() {
        return name;
    }

    public TeamLeaderBean getTeamLeader() {
        return teamLeader;
    }

    public static class TeamLeaderBean {
        private String headImg;
        private String nickname;

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
