/*
 * Holds the data of one hotel order as plain fields with getters and setters and no logic of its
 * own, so callers fill it one setter at a time and read it back through the getters. Nothing here
 * checks the values. The three dates are free strings, so checkout is never compared with checkin,
 * and an empty guest list or a zero room count is kept as given.
 */
package com.calnovex.online.bean.hotel;

/**
 * Input of a hotel order: hotel and goods ids, guests and contact, dates as yyyy-MM-dd, room count,
 * total price in fen, and the cancel rule shown to the user. pointName and roomName are kept with
 * the order on this side only; the presenter does not send them.
 */
public class HotelOrderCreatePush {

    private int hotelId;
    private int goodsId;
    private String personNames;
    private String contactName;
    private String contactPhone;
    private String arriveDate;
    private String checkinDate;
    private String checkoutDate;
    /**
     * An int here, while HotelOrderCheckPush carries the room count as a String, so a value copied
     * between the two requests needs converting.
     */
    private int roomNum;
    /**
     * A long in fen, so 45800 means 458.00 yuan; an int would stop at 2147483647 fen, about 21.47
     * million yuan.
     */
    private long totalPrice;
    /**
     * This field has a getter but no setter, so an instance built with new and filled through the
     * setters leaves it null.
     */
    private String comment;
    private String personIdentities;
    private String cancelRule;
    private String pointName;
    private String roomName;

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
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

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getComment() {
        return comment;
    }

    public String getPersonIdentities() {
        return personIdentities;
    }

    public void setPersonIdentities(String personIdentities) {
        this.personIdentities = personIdentities;
    }

    public String getCancelRule() {
        return cancelRule;
    }

    public void setCancelRule(String cancelRule) {
        this.cancelRule = cancelRule;
    }

    /**
     * Set-only, like roomName below: with no getter, the value can be read back only from the
     * field itself.
     */
    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
