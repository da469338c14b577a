/*
 * Holds the reply to an order check: an int code, a desc text, a remaining room count and a list
 * of per-date price entries, each held in the nested PriceModelsBean.
 */
package com.calnovex.online.bean.hotel;

import java.util.List;

public class OrderCheck {

    private int remainRoomNum;
    private int code;
    private String desc;
    private List<PriceModelsBean> priceModels;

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

    public int getRemainRoomNum() {
        return remainRoomNum;
    }

    public void setRemainRoomNum(int remainRoomNum) {
        this.remainRoomNum = remainRoomNum;
    }

    /**
     * Returns the stored list reference itself, which is null until setPriceModels runs.
     */
    public List<PriceModelsBean> getPriceModels() {
        return priceModels;
    }

    public void setPriceModels(List<PriceModelsBean> priceModels) {
        this.priceModels = priceModels;
    }

    /**
     * Declared static, so entries can be created without an enclosing OrderCheck.
     */
    public static class PriceModelsBean {

        private String date;
        private int dayType;
        /**
         * lowestPrice is typed Object, so any value type can be stored there.
         */
        private Object lowestPrice;
        private int subPrice;
        private int salePrice;
        private int subRatio;

    }
}
