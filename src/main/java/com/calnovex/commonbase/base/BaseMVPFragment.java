/*
 * Gives fragments the same presenter wiring as BaseMVPActivity. Attachment in onCreate comes
 * before onViewCreated, so the presenter is ready in initView.
 */
package com.calnovex.commonbase.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calnovex.commonbase.mvp.IPresenter;

/**
 * MVP Fragment 基类：presenter 在 onCreate 中创建并绑定本 View（早于 initView），
 * onDestroy 时解绑。createPresenter 可返回 null。
 */
public abstract class BaseMVPFragment<P extends IPresenter> extends BaseFragment {

    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is created after super.onCreate, which is still earlier than the onViewCreated call
        // to initView.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    protected abstract P createPresenter();

    public void showLoading() {
    }

    public void hideLoading() {
    }

    @Override
    public void onDestroy() {
        // A null from createPresenter is skipped here, just as in onCreate.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
