/*
 * One candidate place in a route place picker, with a mutable select flag. It implements
 * Parcelable so picks can travel between Android components. The Parcel constructor and
 * writeToParcel must keep the same field order, because values are read back strictly in the
 * sequence they were written.
 */
package com.calnovex.online.item.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择路线地点时的一项
 */
public class RoutePickerBean implements Parcelable {
    private String id;
    private String name;
    private String description;
    private String image;
    private String address;
    private double rate;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public double getRate() {
        return rate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Reads five Strings, then a double, then one byte. Adding a field means changing this
     * constructor and writeToParcel at the same position.
     */
    protected RoutePickerBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        image = in.readString();
        address = in.readString();
        rate = in.readDouble();
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(address);
        dest.writeDouble(rate);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; newArray returns an
     * array of the requested size with every slot null.
     */
    public static final Creator<RoutePickerBean> CREATOR = new Creator<RoutePickerBean>() {
        @Override
        public RoutePickerBean createFromParcel(Parcel in) {
            return new RoutePickerBean(in);
        }

        @Override
        public RoutePickerBean[] newArray(int size) {
            return new RoutePickerBean[size];
        }
    };
}
