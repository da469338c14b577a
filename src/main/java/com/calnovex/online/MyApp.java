/*
 * Stores itself as a static instance at startup, initializes the shared helpers, and keeps
 * process-wide values that screens read and write.
 */
package com.calnovex.online;

import android.app.Application;

import com.calnovex.commonbase.util.SharedPreferenceUtil;
import com.calnovex.online.utils.FastFrame;

import java.util.HashMap;

/**
 * 应用入口：保存全局状态（路书城市、景区城市、标签颜色、支付类型），并初始化各模块
 */
public class MyApp extends Application {

    /**
     * Set in onCreate, so getInstance returns null only before the application has started.
     */
    private static MyApp instance;

    private String routeCity = "";
    /**
     * Unlike routeCity, which starts as an empty string, this starts as null.
     */
    private String scenicCity;
    // 标签 -> 背景颜色
    private HashMap<String, String> labelColorMap = new HashMap<>();
    // 微信支付类型：2 商城，3 酒店，4 景区
    private int payType;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Two different FastFrame classes are initialized: the app's own and the library one.
        FastFrame.init(this);
        com.fast.library.FastFrame.init(this);
        // This runs before any activity starts, so SharedPreferenceUtil is ready on every screen.
        SharedPreferenceUtil.init(this);
    }

    public String getRouteCity() {
        return routeCity;
    }

    public void setRouteCity(String routeCity) {
        this.routeCity = routeCity;
    }

    public String getScenicCity() {
        return scenicCity;
    }

    public void setScenicCity(String scenicCity) {
        this.scenicCity = scenicCity;
    }

    public HashMap<String, String> getLabelColorMap() {
        // The live map is returned, so changes made by callers show up here.
        return labelColorMap;
    }

    public void setLabelColorMap(String label, String color) {
        // Adds one entry at a time; a repeated label overwrites its earlier colour.
        labelColorMap.put(label, color);
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
