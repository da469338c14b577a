/*
 * Holds the result of creating an order: two identifiers, guest and contact names, a phone, an
 * arrival date and two int prices. It implements Parcelable so the object can pass between Android
 * components. writeToParcel writes six strings and then two ints, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Any field added or
 * moved must change in both places at once.
 */
package com.calnovex.online.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCreate implements Parcelable {

    private String id;
    private String orderId;
    private String personNames;
    private String contactName;
    private String contactPhone;
    private String arriveDate;
    private int totalPrice;
    private int settlePrice;

    /**
     * Prints all eight fields, and null strings appear as the text null.
     */
    @Override
    public String toString() {
        return "OrderCreate{" +
                "id='" + id + '\'' +
                ", orderId='" + orderId + '\'' +
                ", personNames='" + personNames + '\'' +
                ", contactName='" + contactName + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", arriveDate='" + arriveDate + '\'' +
                ", totalPrice=" + totalPrice +
                ", settlePrice=" + settlePrice +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPersonNames() {
        return personNames;
    }

    public void setPersonNames(String personNames) {
        this.personNames = personNames;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(int settlePrice) {
        this.settlePrice = settlePrice;
    }

    /**
     * Returning 0 reports that no file descriptors are written, which holds because only strings
     * and ints go into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The layout is id, orderId, personNames, contactName, contactPhone, arriveDate, then
     * totalPrice and settlePrice as ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.orderId);
        dest.writeString(this.personNames);
        dest.writeString(this.contactName);
        dest.writeString(this.contactPhone);
        dest.writeString(this.arriveDate);
        dest.writeInt(this.totalPrice);
        dest.writeInt(this.settlePrice);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-arg one. Strings
     * start null and prices start 0.
     */
    public OrderCreate() {
    }

    /**
     * Reads must match writeToParcel by type and position. Swapping the two readInt calls would
     * exchange totalPrice and settlePrice without any error.
     */
    protected OrderCreate(Parcel in) {
        this.id = in.readString();
        this.orderId = in.readString();
        this.personNames = in.readString();
        this.contactName = in.readString();
        this.contactPhone = in.readString();
        this.arriveDate = in.readString();
        this.totalPrice = in.readInt();
        this.settlePrice = in.readInt();
    }

    /**
     * Android locates this field by the name CREATOR to rebuild instances, so its name and public
     * static final modifiers must remain.
     */
    public static final Parcelable.Creator<OrderCreate> CREATOR = new Parcelable.Creator<OrderCreate>() {
        @Override
        public OrderCreate createFromParcel(Parcel source) {
            return new OrderCreate(source);
        }

        @Override
        public OrderCreate[] newArray(int size) {
            // Returns an array whose slots are all null.
            return new OrderCreate[size];
        }
    };
}
