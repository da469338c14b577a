/*
 * Passes a fragment class name through an Intent's extras. getConfig packs the name with optional
 * arguments, and getFragment reads it back in the receiving activity and instantiates that class.
 */
package com.calnovex.online.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

/**
 * 获取相应的Fragment
 */
public class FragmentConfig {
    /**
     * 用于存储生成的Fragment的类名
     */
    private static final String FRAGMENT_CONFIG_KEY = "FRAGMENT_CONFIG_KEY";

    private FragmentConfig() {
    }

    /**
     * 封装配置信息
     *
     * @param className
     * @param args
     * @return
     */
    public static Bundle getConfig(String className, Bundle args) {
        Bundle bundle = new Bundle();
        if (args != null)
            bundle.putAll(args);
        // Because this is written after putAll, it overrides any entry in args with the same key.
        bundle.putString(FRAGMENT_CONFIG_KEY, className);
        return bundle;
    }

    /**
     * 获得相应的Fragment
     *
     * @param activity
     * @return
     */
    public static FragmentBind getFragment(Activity activity) {
        if (null != activity && null != activity.getIntent()) {
            Bundle bundle = activity.getIntent().getExtras();
            if (bundle != null && bundle.containsKey(FRAGMENT_CONFIG_KEY)) {
                String className = bundle.getString(FRAGMENT_CONFIG_KEY);
                // The whole extras Bundle, key included, becomes the fragment's arguments. A class
                // that is not a FragmentBind fails the cast with a ClassCastException.
                FragmentBind fragment = (FragmentBind) FragmentBind.instantiate(activity, className, activity.getIntent().getExtras());
                return fragment;
            }
        }
        // Null is returned when the activity, its intent, its extras or the key is missing.
        return null;
    }
}
