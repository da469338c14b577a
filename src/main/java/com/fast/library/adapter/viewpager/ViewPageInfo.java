package com.fast.library.adapter.viewpager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * ViewPager中一页：Fragment的类型及其参数
 */
public class ViewPageInfo<T extends Fragment> {

    private Class<T> clazz;
    private Bundle params;

    public ViewPageInfo(Class<T> clazz) {
        this.clazz = clazz;
    }

    public ViewPageInfo<T> setParams(Bundle params) {
        this.params = params;
        return this;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public Bundle getParams() {
        return params;
    }
}
