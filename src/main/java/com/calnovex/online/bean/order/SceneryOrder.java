package com.calnovex.online.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scenery ticket order as returned when it is placed: id, title, travel date and the amount to
 * pay. Parcelable because it is handed to the pay screen as the "SceneryOrder" extra.
 */
public class SceneryOrder implements Parcelable {

    private String orderId;
    private String title;
    private String travelDate;
    /**
     * A double, not an int count of fen as in the other order beans, so do not mix them without
     * converting.
     */
    private double money;

    /**
     * Must read in write order: orderId, title, travelDate, money.
     */
    protected SceneryOrder(Parcel in) {
        orderId = in.readString();
        title = in.readString();
        travelDate = in.readString();
        money = in.readDouble();
    }

    public static final Creator<SceneryOrder> CREATOR = new Creator<SceneryOrder>() {
        @Override
        public SceneryOrder createFromParcel(Parcel in) {
            return new SceneryOrder(in);
        }

        @Override
        public SceneryOrder[] newArray(int size) {
            return new SceneryOrder[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public double getMoney() {
        return money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(title);
        dest.writeString(travelDate);
        dest.writeDouble(money);
    }
}
