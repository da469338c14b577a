package com.calnovex.online.bean;

import java.io.Serializable;

/**
 * One block of custom content: type 1 title, 2 subtitle, 3 image (detail is the image URL).
 * Serializable because it travels inside route and activity extras.
 */
public class InfoListBean implements Serializable {
    /**
     * Fixed so serialized extras still read back after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Values other than 1, 2 and 3 have no meaning given here.
     */
    private int type;
    private String detail;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "InfoListBean{" +
                "type=" + type +
                ", detail='" + detail + '\'' +
                '}';
    }
}
