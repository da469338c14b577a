/*
 * Runs one startup order for each subclass activity: layout first, then EventBus registration if
 * the class is annotated, then initView and initData. On destroy it removes the registration
 * again.
 */
package com.calnovex.commonbase.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calnovex.commonbase.annotation.BindEventBus;
import com.calnovex.commonbase.util.EventBusHelper;

/**
 * Activity 基类：onCreate 中依次设置布局、注册 EventBus（类上有 @BindEventBus 时）、
 * initView、initData；onDestroy 时注销 EventBus。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, so subclasses can look up their views there.
        setContentView(getLayoutResId());
        mContext = this;
        // BindEventBus is not marked @Inherited, so the annotation must be on the concrete class
        // itself. An annotation on a parent class is not seen here.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusHelper.register(this);
        }
        initView(savedInstanceState);
        initData();
    }

    /**
     * 布局资源 id
     */
    protected abstract int getLayoutResId();

    protected abstract void initView();

    /**
     * 默认调用 initView()，需要 savedInstanceState 的子类重写此方法
     */
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // The same check as in onCreate keeps registration and removal paired. Removal happens
        // before super.onDestroy.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusHelper.unregister(this);
        }
        super.onDestroy();
    }
}
