/*
 * Holds a length in one TypedValue unit, with the static set* factories choosing the unit and toPx
 * converting it to pixels using the application's display metrics.
 */
package com.calnovex.online.utils;

import android.util.TypedValue;

public class Dimens {

    private int unit;
    private double value;

    private Dimens(int unit, double value) {
        this.unit = unit;
        this.value = value;
    }

    /**
     * 以毫米为单位
     */
    public static Dimens setMm(double mm){
        return new Dimens(TypedValue.COMPLEX_UNIT_MM, mm);
    }

    /**
     * 以dip为单位
     */
    public static Dimens setDip(double dip){
        return new Dimens(TypedValue.COMPLEX_UNIT_DIP, dip);
    }

    /**
     * 以英寸为单位
     */
    public static Dimens setIn(double in){
        return new Dimens(TypedValue.COMPLEX_UNIT_IN, in);
    }

    /**
     * 以physical points为单位
     */
    public static Dimens setPt(double pt){
        return new Dimens(TypedValue.COMPLEX_UNIT_PT, pt);
    }

    /**
     * 以缩放为单位,以sp为单位
     */
    public static Dimens setSp(double sp){
        return new Dimens(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * @Description 设置返回为px
     */
    public float toPx(){
        // Needs FastFrame.init to have run first, or getApplication throws. For example,
        // setDip(16) on a screen with density 2.0 gives 32.0.
        return TypedValue.applyDimension(unit, (float) value, FastFrame.getApplication().getResources().getDisplayMetrics());
    }
    public int toIntPx(){
        // The cast truncates toward zero, so 16.7f becomes 16.
        return (int) toPx();
    }
}
