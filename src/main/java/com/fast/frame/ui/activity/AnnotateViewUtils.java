package com.fast.frame.ui.activity;

import com.fast.frame.ui.fragment.SupportFragment;

/**
 * 读取{@link ContentView}注解设置布局；没有注解时返回说明文字，有注解时返回null
 */
public class AnnotateViewUtils {

    private AnnotateViewUtils() {
    }

    public static String init(FrameActivity activity) {
        ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
        if (contentView == null) {
            return activity.getClass().getName() + "没有使用@ContentView注解，也没有实现getRootViewResID()";
        }
        activity.setContentView(contentView.value());
        return null;
    }

    public static String init(SupportFragment fragment) {
        ContentView contentView = fragment.getClass().getAnnotation(ContentView.class);
        if (contentView == null) {
            return fragment.getClass().getName() + "没有使用@ContentView注解";
        }
        fragment.setRootViewResID(contentView.value());
        return null;
    }
}
