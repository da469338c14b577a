/*
 * Adds a presenter to BaseActivity. It is created and attached before the base onCreate runs, and
 * detached in onDestroy.
 */
package com.calnovex.commonbase.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calnovex.commonbase.mvp.IPresenter;

/**
 * MVP Activity 基类：createPresenter 创建的 presenter 在 initView 之前绑定本 View，
 * onDestroy 时解绑（取消其全部请求）。createPresenter 可返回 null。
 */
public abstract class BaseMVPActivity<P extends IPresenter> extends BaseActivity {

    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This happens before super.onCreate because the base onCreate calls initView and
        // initData, which may already use presenter.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    public void showLoading() {
    }

    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy cancels pending requests before the activity is torn
        // down.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
