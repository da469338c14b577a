/*
 * Holds four mutable values for a cancel result: a distributorOrderId string, an mtOrderId long,
 * an int code and a desc text, with plain accessors and a readable toString.
 */
package com.calnovex.online.bean.hotel;

public class HotelCancel {

    private String distributorOrderId;
    private long mtOrderId;
    private int code;
    private String desc;

    /**
     * Unset strings print as the word null, and the two numeric fields print 0 until a setter
     * assigns them.
     */
    @Override
    public String toString() {
        return "HotelCancel{" +
                "distributorOrderId='" + distributorOrderId + '\'' +
                ", mtOrderId=" + mtOrderId +
                ", code=" + code +
                ", desc='" + desc + '\'' +
                '}';
    }

    public String getDistributorOrderId() {
        return distributorOrderId;
    }

    public void setDistributorOrderId(String distributorOrderId) {
        this.distributorOrderId = distributorOrderId;
    }

    public long getMtOrderId() {
        return mtOrderId;
    }

    public void setMtOrderId(long mtOrderId) {
        this.mtOrderId = mtOrderId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
