package com.calnovex.online.bean.hotel;

/**
 * One city of the hotel city list: its name and the id that the hotel list query takes as cityId.
 */
public class HotelCity {

    /**
     * Passed as cityId to the hotel list query. It is an int here, so convert it if the query
     * takes text.
     */
    private int id;
    private String cityName;

    public int getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }
}
