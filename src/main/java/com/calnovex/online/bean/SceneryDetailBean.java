/*
 * Describes one scenery spot in detail and lets the whole object tree pass through an Android
 * Parcel. The fields are an id, a name, an address, coordinates kept as strings, a traffic guide,
 * a user-notes object, an introduction and a picture list. writeToParcel writes the fields in a
 * fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. The nested UserNotesBean and PictureListInfoBean parcel themselves the same way.
 * A field added anywhere must be added at the same position in both its write and its read method.
 */
package com.calnovex.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SceneryDetailBean implements Parcelable {

    private int sceneryId;
    private String sceneryName;
    private String sceneryAddress;
    /**
     * Coordinates are kept as Strings rather than numbers, so any conversion to a number is left
     * to the code that reads them.
     */
    private String sceneryLongitude;
    private String sceneryLatitude;
    private String sceneryTrafficGuide;
    private UserNotesBean userNotes;
    private String sceneryDetailIntroduce;
    private List<PictureListInfoBean> pictureListInfo;

    public int getSceneryId() {
        return sceneryId;
    }

    public void setSceneryId(int sceneryId) {
        this.sceneryId = sceneryId;
    }

    public String getSceneryName() {
        return sceneryName;
    }

    public void setSceneryName(String sceneryName) {
        this.sceneryName = sceneryName;
    }

    public String getSceneryAddress() {
        return sceneryAddress;
    }

    public void setSceneryAddress(String sceneryAddress) {
        this.sceneryAddress = sceneryAddress;
    }

    public String getSceneryLongitude() {
        return sceneryLongitude;
    }

    public void setSceneryLongitude(String sceneryLongitude) {
        this.sceneryLongitude = sceneryLongitude;
    }

    public String getSceneryLatitude() {
        return sceneryLatitude;
    }

    public void setSceneryLatitude(String sceneryLatitude) {
        this.sceneryLatitude = sceneryLatitude;
    }

    public String getSceneryTrafficGuide() {
        return sceneryTrafficGuide;
    }

    public void setSceneryTrafficGuide(String sceneryTrafficGuide) {
        this.sceneryTrafficGuide = sceneryTrafficGuide;
    }

    public UserNotesBean getUserNotes() {
        return userNotes;
    }

    public void setUserNotes(UserNotesBean userNotes) {
        this.userNotes = userNotes;
    }

    public String getSceneryDetailIntroduce() {
        return sceneryDetailIntroduce;
    }

    public void setSceneryDetailIntroduce(String sceneryDetailIntroduce) {
        this.sceneryDetailIntroduce = sceneryDetailIntroduce;
    }

    public List<PictureListInfoBean> getPictureListInfo() {
        return pictureListInfo;
    }

    public void setPictureListInfo(List<PictureListInfoBean> pictureListInfo) {
        this.pictureListInfo = pictureListInfo;
    }

    @Override
    public String toString() {
        return "SceneryDetailBean{" +
                "sceneryId=" + sceneryId +
                ", sceneryName='" + sceneryName + '\'' +
                ", sceneryAddress='" + sceneryAddress + '\'' +
                ", sceneryLongitude='" + sceneryLongitude + '\'' +
                ", sceneryLatitude='" + sceneryLatitude + '\'' +
                ", sceneryTrafficGuide='" + sceneryTrafficGuide + '\'' +
                ", userNotes=" + userNotes +
                ", sceneryDetailIntroduce='" + sceneryDetailIntroduce + '\'' +
                ", pictureListInfo=" + pictureListInfo +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only flag this value reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes an int, five strings, the notes object, one string and then the picture list; the
     * Parcel stores no field names, so this order is the whole format and must match the reads in
     * SceneryDetailBean(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sceneryId);
        dest.writeString(this.sceneryName);
        dest.writeString(this.sceneryAddress);
        dest.writeString(this.sceneryLongitude);
        dest.writeString(this.sceneryLatitude);
        dest.writeString(this.sceneryTrafficGuide);
        // writeParcelable records the object's class name before its fields, which is why the
        // reader passes UserNotesBean's class loader to rebuild it.
        dest.writeParcelable(this.userNotes, flags);
        dest.writeString(this.sceneryDetailIntroduce);
        // writeList writes the size and then each element as a tagged value, so every
        // PictureListInfoBean goes through its own writeToParcel.
        dest.writeList(this.pictureListInfo);
    }

    public SceneryDetailBean() {
    }

    /**
     * Reads fields back in exactly the write order; a mismatch does not fail here but shifts every
     * later read onto the wrong data.
     */
    protected SceneryDetailBean(Parcel in) {
        this.sceneryId = in.readInt();
        this.sceneryName = in.readString();
        this.sceneryAddress = in.readString();
        this.sceneryLongitude = in.readString();
        this.sceneryLatitude = in.readString();
        this.sceneryTrafficGuide = in.readString();
        this.userNotes = in.readParcelable(UserNotesBean.class.getClassLoader());
        this.sceneryDetailIntroduce = in.readString();
        // A fresh list is made first because readList appends into the list it is given rather
        // than returning one, so after unparceling this field is an ArrayList, not null.
        this.pictureListInfo = new ArrayList<PictureListInfoBean>();
        in.readList(this.pictureListInfo, PictureListInfoBean.class.getClassLoader());
    }

    /**
     * Android finds this field by the exact name CREATOR when unparceling a SceneryDetailBean, so
     * renaming or removing it breaks unparceling.
     */
    public static final Parcelable.Creator<SceneryDetailBean> CREATOR = new Parcelable.Creator<SceneryDetailBean>() {
        @Override
        public SceneryDetailBean createFromParcel(Parcel source) {
            return new SceneryDetailBean(source);
        }

        // Returns an array of the requested size whose slots are all null, for code that unparcels
        // arrays of this type.
        @Override
        public SceneryDetailBean[] newArray(int size) {
            return new SceneryDetailBean[size];
        }
    };

    /**
     * Holds business hours and a reminder, written and read as two strings with businessHours
     * first.
     */
    public static class UserNotesBean implements Parcelable {

        private String businessHours;
        private String reminder;

        public String getBusinessHours() {
            return businessHours;
        }

        public void setBusinessHours(String businessHours) {
            this.businessHours = businessHours;
        }

        public String getReminder() {
            return reminder;
        }

        public void setReminder(String reminder) {
            this.reminder = reminder;
        }

        @Override
        public String toString() {
            return "UserNotesBean{" +
                    "businessHours='" + businessHours + '\'' +
                    ", reminder='" + reminder + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.businessHours);
            dest.writeString(this.reminder);
        }

        public UserNotesBean() {
        }

        protected UserNotesBean(Parcel in) {
            this.businessHours = in.readString();
            this.reminder = in.readString();
        }

        public static final Parcelable.Creator<UserNotesBean> CREATOR = new Parcelable.Creator<UserNotesBean>() {
            @Override
            public UserNotesBean createFromParcel(Parcel source) {
                return new UserNotesBean(source);
            }

            @Override
            public UserNotesBean[] newArray(int size) {
                return new UserNotesBean[size];
            }
        };
    }

    /**
     * One picture's remark text and image path; it is a separate type from
     * SceneryListBean.PictureListInfoBean, which has only the path and does not implement
     * Parcelable.
     */
    public static class PictureListInfoBean implements Parcelable {

        private String sceneryImgRemarks;
        private String sceneryImgPath;

        public String getSceneryImgRemarks() {
            return sceneryImgRemarks;
        }

        public void setSceneryImgRemarks(String sceneryImgRemarks) {
            this.sceneryImgRemarks = sceneryImgRemarks;
        }

        public String getSceneryImgPath() {
            return sceneryImgPath;
        }

        public void setSceneryImgPath(String sceneryImgPath) {
            this.sceneryImgPath = sceneryImgPath;
        }

        @Override
        public String toString() {
            return "PictureListInfoBean{" +
                    "sceneryImgRemarks='" + sceneryImgRemarks + '\'' +
                    ", sceneryImgPath='" + sceneryImgPath + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes remarks before path; the Parcel constructor reads them in that order, so swapping
         * either pair of lines exchanges the two values after a round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sceneryImgRemarks);
            dest.writeString(this.sceneryImgPath);
        }

        public PictureListInfoBean() {
        }

        protected PictureListInfoBean(Parcel in) {
            this.sceneryImgRemarks = in.readString();
            this.sceneryImgPath = in.readString();
        }

        public static final Parcelable.Creator<PictureListInfoBean> CREATOR = new Parcelable.Creator<PictureListInfoBean>() {
            @Override
            public PictureListInfoBean createFromParcel(Parcel source) {
                return new PictureListInfoBean(source);
            }

            @Override
            public PictureListInfoBean[] newArray(int size) {
                return new PictureListInfoBean[size];
            }
        };
    }
}
