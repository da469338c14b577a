/*
 * Hosts a single FragmentBind in fl_content and forwards almost every title-bar question to it.
 * FragmentConfig.getFragment supplies the fragment during getIntentData. Every override falls back
 * to false, "" or 0 while mFragment is null, so the title bar reflects the fragment only when
 * built after that call. Activity results go to the fragment after the base class sees them. Key
 * presses go to the fragment first, and the base class handles any key the fragment does not
 * consume. With no fragment the container stays empty and isShowTitleBar reports false.
 */
package com.calnovex.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.calnovex.online.R;
import com.calnovex.online.ui.ActivityCommon;
import com.calnovex.online.ui.fragment.FragmentBind;
import com.calnovex.online.ui.fragment.FragmentConfig;

/**
 * 在Activity使用Fragment显示视图，所有标题栏设置都由内部Fragment支持
 */
public class ActivityBindFragment extends ActivityCommon {

    /**
     * Set once from FragmentConfig; null means nothing is attached and every override uses its
     * default.
     */
    protected FragmentBind mFragment;

    @Override
    public boolean isStatusBarDarkFont() {
        return mFragment != null && mFragment.isStatusBarDarkFont();
    }

    @Override
    public boolean isShowTitleBar() {
        return mFragment != null && mFragment.isShowTitleBar();
    }

    @Override
    public boolean isShowTitleBarBack() {
        return mFragment != null && mFragment.isShowTitleBarBack();
    }

    @Override
    public String bindTitleBarText() {
        return mFragment == null ? "" : mFragment.bindTitleBarText();
    }

    @Override
    public int bindTitleBarTextRes() {
        return mFragment == null ? 0 : mFragment.bindTitleBarTextRes();
    }

    @Override
    public int bindTitleBar() {
        return mFragment == null ? 0 : mFragment.bindTitleBar();
    }

    @Override
    public void onCustomTitleBar(View customTitleBar) {
        // The base handling runs first, so anything the fragment changes on the same bar view
        // takes effect last.
        super.onCustomTitleBar(customTitleBar);
        if (mFragment != null) {
            mFragment.onCustomTitleBar(customTitleBar);
        }
    }

    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        mFragment = FragmentConfig.getFragment(this);
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        if (mFragment != null) {
            changeFragment(R.id.fl_content, mFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mFragment != null) {
            // A true result means the fragment consumed the key, so the activity's default
            // handling, such as closing on back, is skipped.
            if (mFragment.onKeyDown(keyCode, event)) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected int getRootViewResID() {
        // 这里直接获取一个布局容器，由FragmentConfig去设置配置数据
        return R.layout.activity_bind_fragment;
    }
}
