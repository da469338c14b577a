/*
 * Carries one club entry in read-only fields. With no setters, every value stays as the object was
 * built, and toString prints them all.
 */
package com.calnovex.online.bean;

/**
 * One club of the club lists (all clubs, clubs joined).
 */
public class ClubListBean {

    private String id;
    private String name;
    /**
     * The member count as an int, which stays 0 when no value was given.
     */
    private int peopleNum;
    private String coverImg;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public String getCoverImg() {
        return coverImg;
    }

    @Override
    public String toString() {
        return "ClubListBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", peopleNum=" + peopleNum +
                ", coverImg='" + coverImg + '\'' +
                '}';
    }
}
