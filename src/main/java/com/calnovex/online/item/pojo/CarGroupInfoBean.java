/*
 * Holds a car group's details: its name, voice room token, the viewer's uid and the member list,
 * all read through getters. Members are UserInfosBean, which implements Parcelable so it can be
 * written into an Intent or Bundle. writeToParcel and the Parcel constructor must keep the same
 * field order: three strings, then two booleans, each stored as one byte.
 */
package com.calnovex.online.item.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 车队信息与成员
 */
public class CarGroupInfoBean {
    private String uid;
    private String name;
    private String roomToken;
    private List<UserInfosBean> userInfos;

    /**
     * 当前用户的uid
     */
    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    /**
     * 车队语音房间的令牌
     */
    public String getRoomToken() {
        return roomToken;
    }

    public List<UserInfosBean> getUserInfos() {
        return userInfos;
    }

    public static class UserInfosBean implements Parcelable {
        private String uid;
        private String nickname;
        private String headImg;
        private boolean teamLeader;
        private boolean online;

        /**
         * A public no-argument constructor, alongside the protected one that reads from a Parcel.
         */
        public UserInfosBean() {
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public boolean isTeamLeader() {
            return teamLeader;
        }

        public boolean isOnline() {
            return online;
        }

        protected UserInfosBean(Parcel in) {
            uid = in.readString();
            nickname = in.readString();
            headImg = in.readString();
            // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
            teamLeader = in.readByte() != 0;
            online = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(nickname);
            dest.writeString(headImg);
            dest.writeByte((byte) (teamLeader ? 1 : 0));
            dest.writeByte((byte) (online ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel contents hold no file descriptors.
            return 0;
        }

        /**
         * Android's Parcel rebuilds instances through a public static final field named exactly
         * CREATOR, so this name must not change.
         */
        public static final Creator<UserInfosBean> CREATOR = new Creator<UserInfosBean>() {
            @Override
            public UserInfosBean createFromParcel(Parcel in) {
                return new UserInfosBean(in);
            }

            @Override
            public UserInfosBean[] newArray(int size) {
                // Returns an array of the given size with every slot null.
                return new UserInfosBean[size];
            }
        };
    }
}
