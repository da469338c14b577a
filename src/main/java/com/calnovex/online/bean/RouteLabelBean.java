/*
 * Holds one route label read from a response: id identifies it, label is the display text and
 * bgColor the colour string, which must be parsed before it can tint a view.
 */
package com.calnovex.online.bean;

/**
 * One route label (theme) with its background colour, e.g. "#51CABF".
 */
public class RouteLabelBean {

    private String id;
    private String label;
    private String bgColor;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getBgColor() {
        return bgColor;
    }

    @Override
    public String toString() {
        return "RouteLabelBean{" +
                "id='" + id + '\'' +
                ", label='" + label + '\'' +
                ", bgColor='" + bgColor + '\'' +
                '}';
    }
}
