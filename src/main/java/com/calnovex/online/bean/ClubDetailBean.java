/*
 * Holds one club's detail in read-only fields. join is the only field a caller can change, through
 * setJoin, and toString prints every field for logging.
 */
package com.calnovex.online.bean;

/**
 * Detail of one club. join is 1 when the current user has joined the club, 0 otherwise.
 */
public class ClubDetailBean {

    private String id;
    private String name;
    private String icon;
    private String coverImg;
    private String description;
    /**
     * Stored as an int rather than a boolean: 1 means joined, and any other value is kept as is
     * rather than rejected.
     */
    private int join;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getDescription() {
        return description;
    }

    public int getJoin() {
        return join;
    }

    /**
     * No range check: the given value simply replaces join.
     */
    public void setJoin(int join) {
        this.join = join;
    }

    @Override
    public String toString() {
        return "ClubDetailBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", description='" + description + '\'' +
                ", join=" + join +
                '}';
    }
}
