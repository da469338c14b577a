/*
 * Holds one message-list entry: sender details, city, creation time, type and subtype, content, an
 * image and refId. Every field is a string except the nested user. Because type and subtype are
 * strings, comparisons against them must use equals, not ==. The nested UserInfoBean has the same
 * fields and flags as FansBean but is a separate class.
 */
package com.calnovex.online.item.pojo;

/**
 * 消息列表的一条
 */
public class MessageListBean {
    private UserInfoBean userInfo;
    private String city;
    private String createTime;
    /**
     * type stays null when unset, so call equals on a constant rather than on this value.
     */
    private String type;
    private String content;
    private String subtype;
    private String image;
    private String refId;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getCity() {
        return city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getImage() {
        return image;
    }

    public String getRefId() {
        return refId;
    }

    public static class UserInfoBean {
        private String nickname;
        private String headImg;
        /**
         * The counts default to 0 and the follow flags default to false when unset.
         */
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
}
