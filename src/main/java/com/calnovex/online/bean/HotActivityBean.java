package com.calnovex.online.bean;

/**
 * The home page's hot activity, counted down to its apply deadline.
 */
public class HotActivityBean {

    /**
     * Kept as the delivered text; nothing here parses it or checks its format.
     */
    private String applyDeadline;

    public String getApplyDeadline() {
        return applyDeadline;
    }

    @Override
    public String toString() {
        return "HotActivityBean{" +
                "applyDeadline='" + applyDeadline + '\'' +
                '}';
    }
}
