/*
 * Keeps the Application passed to init in static state for process-wide use, alongside a debug
 * flag that other code reads.
 */
package com.calnovex.online.utils;

import android.app.Application;

import com.calnovex.online.BuildConfig;

public class FastFrame {

    private static Application mApplication;

    /**
     * Only the two-argument init changes this, so a later one-argument init keeps any earlier
     * override.
     */
    public static boolean isDebug = BuildConfig.DEBUG;

    /**
     * @Description 框架初始化,默认debug为BuildConfig.DEBUG
     */
    public static void init(Application application){
        mApplication = application;
    }

    /**
     * @Description 框架初始化,自定义debug
     */
    public static void init(Application application, boolean isDebug){
        mApplication = application;
        FastFrame.isDebug = isDebug;
    }

    /**
     * @Description 返回初始化传入的Application
     */
    public static Application getApplication(){
        // Fails fast instead of returning null when init has not run.
        if(mApplication == null){
            throw new RuntimeException("FastFrame框架没有初始化，请在Applciation中调用init()，进行初始化");
        }
        return mApplication;
    }
}
