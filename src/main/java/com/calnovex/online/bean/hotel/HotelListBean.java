package com.calnovex.online.bean.hotel;

/**
 * One hotel of the hotel list. Prices are in fen (1/100 yuan); avgScore is a score string times
 * ten, e.g. "45" for 4.5.
 */
public class HotelListBean {

    /**
     * No setters or constructor, so the fields are filled only by reflective parsing; a key
     * missing from the data leaves 0 or null.
     */
    private int hotelId;
    /**
     * In fen: 29900 is 299.00 yuan.
     */
    private int lowestPrice;
    private String pointName;
    private String locationName;
    private String address;
    private String avgScore;
    private String frontImage;
    private ExtendInfoBean extendInfo;

    public int getHotelId() {
        return hotelId;
    }

    public int getLowestPrice() {
        return lowestPrice;
    }

    public String getPointName() {
        return pointName;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getAddress() {
        return address;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public ExtendInfoBean getExtendInfo() {
        return extendInfo;
    }

    /**
     * The star is read as getExtendInfo().getPoiExtInfo().getHotelStar(), and either of the first
     * two calls may return null.
     */
    public static class ExtendInfoBean {

        private PoiExtInfoBean poiExtInfo;

        public PoiExtInfoBean getPoiExtInfo() {
            return poiExtInfo;
        }
    }

    public static class PoiExtInfoBean {

        /**
         * Star code: 0 五星级, 1 豪华型, 2 四星级, 3 高档型, 4 三星级, 5 舒适型 and so on, as mapped by the list
         * adapter.
         */
        private int hotelStar;

        public int getHotelStar() {
            return hotelStar;
        }
    }
}
