package com.calnovex.online.bean;

import java.io.Serializable;

/**
 * The promotion shown over the main screen at start. type: 0 route, 1 scenic spot, 2 hotel, 3 shop
 * special, 4 article, 5 hot activity; otherId is the id of that target (an http URL opens the web
 * view). Serializable because it is cached to disk.
 */
public class PreMoteBean implements Serializable {
    /**
     * The cache holds serialized copies, and an incompatible field change makes older cached
     * copies fail to read. Keep 1L only while changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private int type;
    private String otherId;
    private String cover;

    public int getType() {
        return type;
    }

    public String getOtherId() {
        return otherId;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public String toString() {
        return "PreMoteBean{" +
                "type=" + type +
                ", otherId='" + otherId + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }
}
