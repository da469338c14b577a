package com.calnovex.online.bean;

/**
 * One page of the home page banner. type: 0 route (otherId is the route id), 1 scenic spot
 * (otherId is the scenery id), 4 web page (otherId is the URL).
 */
public class HomeBanner {

    private String cover;
    private int type;
    /**
     * What otherId holds depends on type; for a type other than 0, 1 and 4 it has no meaning given
     * here.
     */
    private String otherId;

    public String getCover() {
        return cover;
    }

    public int getType() {
        return type;
    }

    public String getOtherId() {
        return otherId;
    }

    @Override
    public String toString() {
        return "HomeBanner{" +
                "cover='" + cover + '\'' +
                ", type=" + type +
                ", otherId='" + otherId + '\'' +
                '}';
    }
}
