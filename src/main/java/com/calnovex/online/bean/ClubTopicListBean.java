/*
 * Holds one topic of a club's topic list with its poster, and can be written to and rebuilt from
 * an Android Parcel. writeToParcel writes the six fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. The poster is nested as its own Parcelable and
 * is rebuilt through UserInfoBean's CREATOR. Only like has a setter, so it is the one field a
 * caller can change after the object is built.
 */
package com.calnovex.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One topic of a club's topic list. like is 1 when the current user likes the topic, 0 otherwise.
 * Parcelable because a newly posted topic goes back to the club screen as the "ClubTopicListBean"
 * extra.
 */
public class ClubTopicListBean implements Parcelable {

    private String id;
    private String content;
    private List<String> imgList;
    private String createTime;
    private int like;
    private UserInfoBean userInfo;

    /**
     * Needed beside the Parcel constructor so the object can still be created with no arguments.
     */
    public ClubTopicListBean() {
    }

    /**
     * The reads must mirror writeToParcel field by field and type by type: swapping two readString
     * calls would silently move content into id, and reading a wrong type shifts every later
     * value.
     */
    protected ClubTopicListBean(Parcel in) {
        id = in.readString();
        content = in.readString();
        imgList = in.createStringArrayList();
        createTime = in.readString();
        like = in.readInt();
        // The class loader of UserInfoBean lets the Parcel find that class when it rebuilds the
        // nested poster.
        userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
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
        dest.writeString(content);
        dest.writeStringList(imgList);
        dest.writeString(createTime);
        dest.writeInt(like);
        // A null userInfo is written as a null Parcelable and comes back as null.
        dest.writeParcelable(userInfo, flags);
    }

    /**
     * Android finds this field by reflection when it rebuilds this type from a Parcel, so it must
     * stay public static final and be named CREATOR.
     */
    public static final Parcelable.Creator<ClubTopicListBean> CREATOR = new Parcelable.Creator<ClubTopicListBean>() {
        @Override
        public ClubTopicListBean createFromParcel(Parcel in) {
            return new ClubTopicListBean(in);
        }

        @Override
        public ClubTopicListBean[] newArray(int size) {
            return new ClubTopicListBean[size];
        }
    };

    @Override
    public String toString() {
        return "ClubTopicListBean{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", imgList=" + imgList +
                ", createTime='" + createTime + '\'' +
                ", like=" + like +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * The user who posted the topic.
     */
    public static class UserInfoBean implements Parcelable {

        private String uniqueId;
        private String nickname;
        private String headImage;

        public UserInfoBean() {
        }

        /**
         * Reads uniqueId, nickname and headImage in the same order that writeToParcel writes them.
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
