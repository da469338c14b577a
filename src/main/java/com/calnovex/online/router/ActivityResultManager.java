/*
 * Keeps a process-wide ordered list of Intercept objects. Before a navigation, it asks each one in
 * registration order whether to stop it. The first that returns true takes over, and if none does,
 * router.onContinue() runs.
 */
package com.calnovex.online.router;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳转拦截器的登记处：跳转前依次询问拦截器，都不拦截时继续跳转
 */
public class ActivityResultManager {

    private static final ActivityResultManager INSTANCE = new ActivityResultManager();

    private final List<Intercept> mIntercepts = new ArrayList<>();

    private ActivityResultManager() {
    }

    public static ActivityResultManager get() {
        return INSTANCE;
    }

    /**
     * register为true时登记，false时移除
     */
    public void register(Intercept intercept, boolean register) {
        if (intercept == null) return;
        if (register) {
            // Duplicates are ignored, so an intercept registered twice is still asked only once,
            // and a single removal takes it out.
            if (!mIntercepts.contains(intercept)) {
                mIntercepts.add(intercept);
            }
        } else {
            mIntercepts.remove(intercept);
        }
    }

    /**
     * 有拦截器返回true时由它决定是否调用router.onContinue()，否则直接继续跳转
     */
    public void intercept(Activity activity, EasyRouter router) {
        // The loop runs over a copy, so an intercept may register or unregister during its own
        // callback without breaking the loop.
        for (Intercept intercept : new ArrayList<>(mIntercepts)) {
            if (intercept.onIntercept(activity, router)) {
                return;
            }
        }
        router.onContinue();
    }
}
