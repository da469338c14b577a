/*
 * Holds one choice of a picker: id and label are fixed at construction and only the select flag
 * changes.
 */
package com.calnovex.online.bean;

/**
 * One choice of the label picker popup, with its selected state.
 */
public class SelectBean {

    private String id;
    private String label;
    /**
     * Starts false; setSelect is its only writer, so single-choice behaviour means clearing the
     * other choices by hand.
     */
    private boolean select;

    public SelectBean(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "SelectBean{" +
                "id='" + id + '\'' +
                ", label='" + label + '\'' +
                ", select=" + select +
                '}';
    }
}
