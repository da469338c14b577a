/*
 * Keeps the Application passed to init in a static field so any code can fetch it later through
 * getApplication. getApplication throws a RuntimeException if init has not run. Only the
 * two-argument init sets the public isDebug flag; otherwise it stays false.
 */
package com.fast.library;

import android.app.Application;

/**
 * Description: FastFrame快速开发框架入口 </br>
 */
public class FastFrame {

    private static Application mApplication;

    /**
     * FastFrame初始化
     *
     * @param application 全局context
     */
    public static void init(Application application) {
        mApplication = application;
    }

    /**
     * FastFrame初始化
     *
     * @param application 全局context
     * @param isDebug     是否是debug模式
     */
    public static void init(Application application, boolean isDebug) {
        mApplication = application;
        FastFrame.isDebug = isDebug;
    }

    public static boolean isDebug;

    /**
     * 获取全局context
     *
     * @return Application对象
     */
    public static Application getApplication() {
        if (mApplication == null) {
            throw new RuntimeException("FastFrame框架没有初始化，请在Applciation中调用init()，进行初始化");
        }
        return mApplication;
    }

}
