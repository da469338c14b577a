/*
 * Holds a newly created car group's mid and name, read through getters only.
 */
package com.calnovex.online.item.pojo;

/**
 * 新建的车队
 */
public class CreateGroupBean {
    private String mid;
    private String name;

    public String getMid() {
        return mid;
    }

    public String getName() {
        return name;
    }
}
