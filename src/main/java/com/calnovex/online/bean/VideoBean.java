/*
 * Carries one short video and its publisher across screens as a Parcelable. writeToParcel flattens
 * the fields in a fixed order, nesting the publisher through writeParcelable, and CREATOR rebuilds
 * the object through the protected Parcel constructor, which reads the same order back. The only
 * mutable parts are the like flag and count, so a like toggle updates a video in place.
 */
package com.calnovex.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One short video. Parcelable because video lists travel as the "videoList" extra and one video as
 * the "VideoBean" extra.
 */
public class VideoBean implements Parcelable {

    private String id;
    private String video;
    private String des;
    private String address;
    private boolean like;
    private int likeNum;
    /**
     * Refers to the nested VideoBean.UserInfoBean, not the package's top-level UserInfoBean,
     * because the nested name shadows it inside this class; it must stay Parcelable for
     * writeParcelable to accept it.
     */
    private UserInfoBean userInfo;

    /**
     * Empty constructor for building the object from a parsed response; the Parcel constructor
     * serves CREATOR.
     */
    public VideoBean() {
    }

    protected VideoBean(Parcel in) {
        id = in.readString();
        video = in.readString();
        des = in.readString();
        address = in.readString();
        // like travels as a byte, written as 1 or 0, and any non-zero byte reads back as true.
        like = in.readByte() != 0;
        likeNum = in.readInt();
        // writeParcelable stores the class name before the fields, and this class loader lets that
        // name resolve; a null userInfo reads back as null.
        userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getVideo() {
        return video;
    }

    public String getDes() {
        return des;
    }

    public String getAddress() {
        return address;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        // No bound is applied: the caller adjusts the count alongside setLike, e.g. 10 becomes 11
        // on a like and back to 10 on an unlike.
        this.likeNum = likeNum;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(video);
        dest.writeString(des);
        dest.writeString(address);
        dest.writeByte((byte) (like ? 1 : 0));
        dest.writeInt(likeNum);
        dest.writeParcelable(userInfo, flags);
    }

    public static final Parcelable.Creator<VideoBean> CREATOR = new Parcelable.Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    @Override
    public String toString() {
        return "VideoBean{" +
                "id='" + id + '\'' +
                ", video='" + video + '\'' +
                ", des='" + des + '\'' +
                ", address='" + address + '\'' +
                ", like=" + like +
                ", likeNum=" + likeNum +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * The user who published the video.
     */
    public static class UserInfoBean implements Parcelable {

        private String uniqueId;
        private String nickname;
        private String headImage;

        public UserInfoBean() {
        }

        /**
         * Reads the three strings in the order writeToParcel writes them: uniqueId, nickname,
         * headImage.
         */
        protected UserInfoBean(Parcel in) {
            uniqueId = in.readString();
            nickname = in.readString();
            headImage = in.readString();
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImage() {
            return headImage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order fixes the reading order in the Parcel constructor; a new field must be
            // added at the same position in both.
            dest.writeString(uniqueId);
            dest.writeString(nickname);
            dest.writeString(headImage);
        }

        public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel in) {
                return new UserInfoBean(in);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };

        @Override
        public String toString() {
            return "UserInfoBean{" +
                    "uniqueId='" + uniqueId + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", headImage='" + headImage + '\'' +
                    '}';
        }
    }
}
