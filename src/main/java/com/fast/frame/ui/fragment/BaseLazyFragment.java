/*
 * Fragment base class that holds back subclass loading until the fragment is first seen, then
 * calls onInit once. Visibility comes by three paths: onViewCreated checks the hidden state and
 * the user-visible hint, while onHiddenChanged and setUserVisibleHint forward to onVisible or
 * onInVisible. mIsFirstVisible is the shared flag that stops a second onInit. EventBus
 * registration and ButterKnife binding happen when the root view is built and are undone in
 * onDestroyView.
 */
package com.fast.frame.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fast.frame.event.EventCenter;
import com.fast.frame.event.EventUtils;
import com.calnovex.online.dialog.BaseNiceDialog;
import com.fast.frame.ui.dialog.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 用于实现懒加载的Fragment基类
 * 所有的Fragment必须继承该类以实现懒加载目的
 *
 * 子类不需要重写生命周期的方法
 */
public abstract class BaseLazyFragment extends SupportFragment {
    private static final String TAG = "BaseLazyFragment";
    /**
     * Protected and never reset here, so a subclass that sets it back to true gets onInit again on
     * the next visible callback.
     */
    protected boolean mIsFirstVisible = true;
    private Unbinder mUnbinder;
    protected LoadingDialog mLoadingDialog;

    @Override
    protected void onInitCreateView(View rootView) {
        EventUtils.registerEventBus(this);
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onDestroyView() {
        EventUtils.unRegisterEventBus(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void handleEvent(EventCenter messageEvent) {
        // Each EventCenter posted on the bus reaches every registered fragment on the main thread;
        // subclasses filter by type in onHandleEvent.
        onHandleEvent(messageEvent.type, messageEvent);
    }

    public void onHandleEvent(String type, EventCenter messageEvent) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden fragments do not count as visible here, so a fragment first added hidden gets
        // onInit when it is later shown.
        boolean isVisibleToUser = !isHidden() && getUserVisibleHint();
        if (isVisibleToUser && mIsFirstVisible) {
            onInit();
            mIsFirstVisible = false;
            Log.e(TAG, "onViewCreated()--->lazyLoad()");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, String.format("--->onHiddenChanged(%s)", hidden));
        if (!hidden) {
            onVisible();
        } else {
            onInVisible();
        }
    }

    protected void onVisible() {
        Log.e(TAG, "--->onVisible()");
        // Because of the isResumed check, a visible callback that arrives before onResume does not
        // load; the first load then depends on onViewCreated or on a later visible callback.
        if (mIsFirstVisible && isResumed()) {
            onInit();
            mIsFirstVisible = false;
        }
    }

    protected void onInVisible() {
        Log.e(TAG, "--->onInVisible()");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, String.format("--->setUserVisibleHint(%s)", isVisibleToUser));
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInVisible();
        }
    }

    public void showLoading() {
        showLoading(false);
    }

    public void showLoading(boolean isCancel) {
        showLoading(isCancel, null);
    }

    /**
     * Each call replaces mLoadingDialog, so a dialog still showing is closed first.
     */
    public void showLoading(boolean isCancel, BaseNiceDialog.OnDismisslistener listener) {
        dismissLoading();
        mLoadingDialog = LoadingDialog.newInstance(isCancel, listener);
        // The dialog's tag is the fragment's task key, which is the simple class name by default.
        mLoadingDialog.show(getChildFragmentManager(), getHttpTaskKey());
    }

    public void dismissLoading() {
        if (mLoadingDialog != null) {
            // dismissAllowingStateLoss lets this run after the state has been saved without
            // throwing.
            mLoadingDialog.dismissAllowingStateLoss();
        }
        mLoadingDialog = null;
    }

    /**
     * 初始化方法
     * 永远只会在第一次可见的时候回调, 之后不再回调
     * 子类实现加载数据的代码
     */
    protected abstract void onInit();
}
