package com.calnovex.online.bean.publishroute;

/**
 * One entry of the route draft list: id, creation time and the first and last place names.
 */
public class RouteDraft {

    /**
     * Read-only; createTime stays as the string the server gives.
     */
    private String id;
    private String createTime;
    private String firstPlace;
    private String lastPlace;

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFirstPlace() {
        return firstPlace;
    }

    public String getLastPlace() {
        return lastPlace;
    }
}
