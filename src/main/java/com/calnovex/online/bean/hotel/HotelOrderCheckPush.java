package com.calnovex.online.bean.hotel;

/**
 * Input of the order check made before a hotel order is placed: hotel, goods (rate plan), stay
 * dates as yyyy-MM-dd, room count and total price in fen.
 */
public class HotelOrderCheckPush {

    private int hotelId;
    private int goodsId;
    private String checkinDate;
    private String checkoutDate;
    /**
     * This is a String here but an int in HotelOrderCreatePush, so it must be converted when one
     * is built from the other.
     */
    private String roomNum;
    /**
     * A long in fen: 119600 is 1196.00 yuan.
     */
    private long totalPrice;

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

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }
}
