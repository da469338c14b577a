/*
 * Wraps one group message as a result holding an int type and a message. The message carries a
 * location string and the sending user's uid, nickname and head image. The location arrives as one
 * comma-separated string, not as numbers, so readers must split and parse it themselves.
 */
package com.calnovex.online.item.pojo;

/**
 * 车队WebSocket消息：type 1成员变化，2位置广播，其它为成员离开
 */
public class GroupMessageBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * type defaults to 0 when unset, which is neither 1 nor 2.
         */
        private int type;
        private MessageBean message;

        public int getType() {
            return type;
        }

        public MessageBean getMessage() {
            return message;
        }

        public static class MessageBean {
            /**
             * "经度,纬度"
             */
            private String location;
            /**
             * userInfo is a separate nested class from the other UserInfoBean types in this
             * package and holds only uid, nickname and head image.
             */
            private UserInfoBean userInfo;

            public String getLocation() {
                return location;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public static class UserInfoBean {
                private String uid;
                private String nickname;
                private String headImg;

                public String getUid() {
                    return uid;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getHeadImg() {
                    return headImg;
                }
            }
        }
    }
}
