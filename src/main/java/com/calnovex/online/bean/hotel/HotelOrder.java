/*
 * Holds one hotel order record as mutable fields: identifiers, room and hotel names, stay dates,
 * guest and contact details, a status code, room counts and two int prices. It implements
 * Parcelable so the record can be passed between Android components. writeToParcel flattens the
 * fields in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in exactly that order. The two sequences share no field names or tags, so they must
 * stay in step. Dates and createTime are kept as raw strings and are never parsed here.
 */
package com.calnovex.online.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单详情
 */

public class HotelOrder implements Parcelable {

    /**
     * The id and orderId strings are kept apart from the numeric mtOrderId, and no code here
     * relates them to each other.
     */
    private String id;
    private String orderId;
    private String goodsId;
    private String roomName;
    private String poiName;
    private String hotelImage;
    private String hotelId;
    /**
     * roomNum and roomCount are separate ints that are both written and read, so a change to
     * either one must be made in both Parcel methods.
     */
    private int roomNum;
    private String checkinDate;
    private String checkoutDate;
    private String personNames;
    private String contactName;
    private String contactPhone;
    private String arriveDate;
    private int orderStatus;
    private boolean fixRoom;
    private int roomCount;
    private long mtOrderId;
    /**
     * Both prices are plain ints with no unit or conversion applied in this class.
     */
    private int totalPrice;
    private int settlePrice;
    private String createTime;
    private String cancelRule;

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

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getHotelImage() {
        return hotelImage;
    }

    public void setHotelImage(String hotelImage) {
        this.hotelImage = hotelImage;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public String getCheckinDate() {
        return checkinDate;
    }

    public void setCheckinDate(String checkinDate) {
        this.checkinDate = checkinDate;
    }

    public String getCheckoutDate() {
        return checkoutDate;
    }

    public void setCheckoutDate(String checkoutDate) {
        this.checkoutDate = checkoutDate;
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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public boolean isFixRoom() {
        return fixRoom;
    }

    public void setFixRoom(boolean fixRoom) {
        this.fixRoom = fixRoom;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public long getMtOrderId() {
        return mtOrderId;
    }

    public void setMtOrderId(long mtOrderId) {
        this.mtOrderId = mtOrderId;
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

    public String getCancelRule() {
        return cancelRule;
    }

    public void setCancelRule(String cancelRule) {
        this.cancelRule = cancelRule;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The returned string is built fresh by concatenation, and null fields appear as the text
     * null.
     */
    @Override
    public String toString() {
        return "HotelOrder{" +
                "id='" + id + '\'' +
                ", orderId='" + orderId + '\'' +
                ", goodsId=" + goodsId +
                ", roomName='" + roomName + '\'' +
                ", poiName='" + poiName + '\'' +
                ", hotelImage=" + hotelImage +
                ", checkinDate='" + checkinDate + '\'' +
                ", hotelId='" + hotelId + '\'' +
                ", roomNum='" + roomNum + '\'' +
                ", checkoutDate='" + checkoutDate + '\'' +
                ", personNames='" + personNames + '\'' +
                ", contactName='" + contactName + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", arriveDate='" + arriveDate + '\'' +
                ", orderStatus=" + orderStatus +
                ", fixRoom=" + fixRoom +
                ", roomCount=" + roomCount +
                ", mtOrderId=" + mtOrderId +
                ", totalPrice=" + totalPrice +
                ", settlePrice=" + settlePrice +
                ", createTime='" + createTime + '\'' +
                '}';
    }

    /**
     * Returning 0 reports that the flattened form carries no file descriptors, which holds here
     * because only strings and primitives are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the wire layout. It is 12 strings, then orderStatus, the fixRoom byte,
     * roomCount, roomNum, mtOrderId as a long, totalPrice and settlePrice, and finally createTime,
     * hotelImage and cancelRule.
     * Any field added, removed or reordered here must be changed the same way in
     * HotelOrder(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.orderId);
        dest.writeString(this.goodsId);
        dest.writeString(this.roomName);
        dest.writeString(this.poiName);
        dest.writeString(this.checkinDate);
        dest.writeString(this.checkoutDate);
        dest.writeString(this.hotelId);
        dest.writeString(this.personNames);
        dest.writeString(this.contactName);
        dest.writeString(this.contactPhone);
        dest.writeString(this.arriveDate);
        dest.writeInt(this.orderStatus);
        // A boolean goes out as one byte (1 for true, 0 for false), and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.fixRoom ? (byte) 1 : (byte) 0);
        dest.writeInt(this.roomCount);
        dest.writeInt(this.roomNum);
        dest.writeLong(this.mtOrderId);
        dest.writeInt(this.totalPrice);
        dest.writeInt(this.settlePrice);
        // createTime, hotelImage and cancelRule come after the numeric block, not at their place
        // in the field list, so the declaration order cannot guide edits.
        dest.writeString(this.createTime);
        dest.writeString(this.hotelImage);
        dest.writeString(this.cancelRule);
    }

    /**
     * An explicit no-arg constructor is needed because declaring the Parcel constructor removes
     * the implicit one. All strings start null, the numbers 0 and fixRoom false.
     */
    public HotelOrder() {
    }

    /**
     * Each read must match the type and position of the write in writeToParcel. For example,
     * reading roomNum before roomCount would silently swap the two counts, and an extra readString
     * would shift every later value.
     */
    protected HotelOrder(Parcel in) {
        this.id = in.readString();
        this.orderId = in.readString();
        this.goodsId = in.readString();
        this.roomName = in.readString();
        this.poiName = in.readString();
        this.checkinDate = in.readString();
        this.checkoutDate = in.readString();
        this.hotelId = in.readString();
        this.personNames = in.readString();
        this.contactName = in.readString();
        this.contactPhone = in.readString();
        this.arriveDate = in.readString();
        this.orderStatus = in.readInt();
        // This mirrors the byte written for fixRoom: 0 gives false, and 1 or any other value gives
        // true.
        this.fixRoom = in.readByte() != 0;
        this.roomCount = in.readInt();
        this.roomNum = in.readInt();
        this.mtOrderId = in.readLong();
        this.totalPrice = in.readInt();
        this.settlePrice = in.readInt();
        this.createTime = in.readString();
        this.hotelImage = in.readString();
        this.cancelRule = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds a HotelOrder from a
     * Parcel, so the field name and its public static final modifiers must not change.
     */
    public static final Parcelable.Creator<HotelOrder> CREATOR = new Parcelable.Creator<HotelOrder>() {
        @Override
        public HotelOrder createFromParcel(Parcel source) {
            // This delegates to the protected constructor, which consumes the parcel in the fixed
            // order.
            return new HotelOrder(source);
        }

        @Override
        public HotelOrder[] newArray(int size) {
            // The array is allocated with every slot null, for the framework to fill.
            return new HotelOrder[size];
        }
    };
}
