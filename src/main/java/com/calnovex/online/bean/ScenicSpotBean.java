/*
 * Carries one scenic spot and lets it cross between screens as a Parcelable: writeToParcel
 * flattens the five fields in a fixed order, and CREATOR rebuilds the object through the protected
 * Parcel constructor, which reads them back in that same order.
 */
package com.calnovex.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One scenic spot found near a point. location is [longitude, latitude]; playTimeSuggest is the
 * suggested visit time as text. Parcelable because a picked spot goes back as the
 * "mScenicSpotBean" extra.
 */
public class ScenicSpotBean implements Parcelable {

    private String name;
    private String address;
    private List<Double> location;
    private String playTimeSuggest;
    private List<String> imagesList;

    public ScenicSpotBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly: name, address, location, playTimeSuggest,
     * imagesList; swapping two reads silently puts values into the wrong fields or fails on a type
     * mismatch.
     */
    protected ScenicSpotBean(Parcel in) {
        name = in.readString();
        address = in.readString();
        // writeList tags each element's type, so this class loader only needs to resolve Double; a
        // list written as null reads back as null.
        location = in.readArrayList(Double.class.getClassLoader());
        playTimeSuggest = in.readString();
        // Pairs with writeStringList; a null list comes back null, not empty.
        imagesList = in.createStringArrayList();
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public List<Double> getLocation() {
        return location;
    }

    public String getPlayTimeSuggest() {
        return playTimeSuggest;
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeList(location);
        dest.writeString(playTimeSuggest);
        dest.writeStringList(imagesList);
    }

    public static final Parcelable.Creator<ScenicSpotBean> CREATOR = new Parcelable.Creator<ScenicSpotBean>() {
        @Override
        public ScenicSpotBean createFromParcel(Parcel in) {
            return new ScenicSpotBean(in);
        }

        @Override
        public ScenicSpotBean[] newArray(int size) {
            return new ScenicSpotBean[size];
        }
    };

    @Override
    public String toString() {
        return "ScenicSpotBean{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", location=" + location +
                ", playTimeSuggest='" + playTimeSuggest + '\'' +
                ", imagesList=" + imagesList +
                '}';
    }
}
