package com.calnovex.online.bean.publishroute;

import com.calnovex.online.bean.InfoListBean;

import java.util.List;

/**
 * Request body of the last step of publishing a route (and of editing it): the route id, the
 * notes (注意事项) and the custom items shown after the trip. Gson writes it field by field.
 */
public class RouteEnd {

    /**
     * Write-only: setters fill it and serialization reads the fields. Unlike RouteStart, it
     * carries the route id.
     */
    private String id;
    private String notes;
    private List<InfoListBean> infoList;

    public void setId(String id) {
        this.id = id;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setInfoList(List<InfoListBean> infoList) {
        this.infoList = infoList;
    }
}
