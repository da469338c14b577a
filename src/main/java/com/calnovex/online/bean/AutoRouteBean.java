/*
 * Holds the inputs for one automatic route request as a plain mutable bean: two named endpoints,
 * each with a coordinate list, a list of must-play stops, a day count, theme names, a strength
 * value and a hotel level. Values go in through setters and come out through getters or toString.
 * Nothing is checked or derived, except that the day count reads as 0 while it is unset. The
 * nested MustPlayListBean holds one stop's coordinate list and its suggested play time.
 */
package com.calnovex.online.bean;

import java.util.List;

public class AutoRouteBean {

    private String outset;
    private String end;
    private List<Double> outsetLoc;
    private List<Double> endLoc;
    private List<MustPlayListBean> mustPlayList;
    /**
     * Boxed, so it stays null until setPlayDayNum is called; the getter and toString treat that
     * null differently, and toString prints playDayNum=null.
     */
    private Integer playDayNum;
    private List<String> themeList;
    /**
     * Primitive, so an unset strength or hotel level reads as 0 with no null stage, unlike
     * playDayNum.
     */
    private int strength;
    private int hotelLevel;

    /**
     * Unboxes behind a null guard: before any set it returns 0 instead of throwing a
     * NullPointerException, so callers cannot tell an unset count from an explicit 0.
     */
    public int getPlayDayNum() {
        return playDayNum == null ? 0 : playDayNum;
    }

    public void setPlayDayNum(int playDayNum) {
        this.playDayNum = playDayNum;
    }

    public List<String> getThemeList() {
        return themeList;
    }

    public void setThemeList(List<String> themeList) {
        this.themeList = themeList;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getHotelLevel() {
        return hotelLevel;
    }

    public void setHotelLevel(int hotelLevel) {
        this.hotelLevel = hotelLevel;
    }

    public String getOutset() {
        return outset;
    }

    public void setOutset(String outset) {
        this.outset = outset;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean.
     */
    public List<Double> getOutsetLoc() {
        return outsetLoc;
    }

    public void setOutsetLoc(List<Double> outsetLoc) {
        this.outsetLoc = outsetLoc;
    }

    public List<Double> getEndLoc() {
        return endLoc;
    }

    public void setEndLoc(List<Double> endLoc) {
        this.endLoc = endLoc;
    }

    public List<MustPlayListBean> getMustPlayList() {
        return mustPlayList;
    }

    public void setMustPlayList(List<MustPlayListBean> mustPlayList) {
        this.mustPlayList = mustPlayList;
    }

    @Override
    public String toString() {
        return "AutoRouteBean{" +
                "outset='" + outset + '\'' +
                ", end='" + end + '\'' +
                ", outsetLoc=" + outsetLoc +
                ", endLoc=" + endLoc +
                ", mustPlayList=" + mustPlayList +
                ", playDayNum=" + playDayNum +
                ", themeList=" + themeList +
                ", strength=" + strength +
                ", hotelLevel=" + hotelLevel +
                '}';
    }

    public static class MustPlayListBean {

        private List<Double> location;
        private String playTimeSuggest;

        public List<Double> getLocation() {
            return location;
        }

        public void setLocation(List<Double> location) {
            this.location = location;
        }

        public String getPlayTimeSuggest() {
            return playTimeSuggest;
        }

        public void setPlayTimeSuggest(String playTimeSuggest) {
            this.playTimeSuggest = playTimeSuggest;
        }

        @Override
        public String toString() {
            return "MustPlayListBean{" +
                    "location=" + location +
                    ", playTimeSuggest='" + playTimeSuggest + '\'' +
                    '}';
        }
    }
}
