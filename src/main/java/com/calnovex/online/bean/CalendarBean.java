package com.calnovex.online.bean;

/**
 * Price of a scenic ticket on one date of the price calendar; agentAmount is the price of one
 * ticket in yuan.
 */
public class CalendarBean {

    private String date;
    /**
     * Held as a double, so sums of several prices can pick up floating-point rounding before they
     * are formatted.
     */
    private double agentAmount;

    public String getDate() {
        return date;
    }

    public double getAgentAmount() {
        return agentAmount;
    }

    @Override
    public String toString() {
        return "CalendarBean{" +
                "date='" + date + '\'' +
                ", agentAmount=" + agentAmount +
                '}';
    }
}
