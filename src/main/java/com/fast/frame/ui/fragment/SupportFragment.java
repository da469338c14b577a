/*
 * Fragment base class that must live inside an ActivityFrame. onCreateView inflates the layout
 * from getRootViewResID, caches it, and then runs onInitCreateView(View) followed by
 * onInitCreateView(View, Bundle). Arguments are handed to getBundleData before the framework's
 * onCreate. onDestroyView clears the cached view and cancels HTTP requests that use the fragment's
 * task key. Back and finish calls are forwarded to the host activity.
 */
package com.fast.frame.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fast.frame.ui.ActivityFrame;
import com.fast.frame.ui.activity.AnnotateViewUtils;
import com.fast.library.HttpUtils;
import com.fast.library.http.HttpTaskKey;
import com.fast.library.tools.ToastUtils;
import com.fast.library.utils.LogUtils;

public abstract class SupportFragment extends Fragment implements HttpTaskKey {
    protected ActivityFrame mActivityFrame;
    protected View fragmentRootView;
    /**
     * Stays 0 unless setRootViewResID is called before onCreateView or getRootViewResID is
     * overridden; 0 is not a valid layout id, so inflation would fail.
     */
    protected int resId = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setViewBefor(context);
    }

    protected void setViewBefor(Context context) {

    }

    private View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws a RuntimeException unless the host is an ActivityFrame, and records the host for
        // activity(), onBackPressed and finish.
        if (getActivity() != null && getActivity() instanceof ActivityFrame) {
            mActivityFrame = (ActivityFrame) getActivity();
            return inflater.inflate(getRootViewResID(), null);
        }
        throw new RuntimeException("SupportFragment中获取Activity不是ActivityFrame,请在ActivityFrame中使用");
    }

    public ActivityFrame activity() {
        return mActivityFrame;
    }

    public void onBackPressed() {
        // Does nothing until a host has been recorded, which happens in the first onCreateView.
        if (mActivityFrame != null) {
            mActivityFrame.onBackPressed();
        }
    }

    public void finish() {
        if (mActivityFrame != null) {
            mActivityFrame.finish();
        }
    }

    /**
     * 默认使用本类名做为TaskKey
     *
     * @return
     */
    @Override
    public String getHttpTaskKey() {
        // Two instances of the same class share this key; for example, every OrderFragment uses
        // "OrderFragment", so cancelKey in onDestroyView reaches requests from either instance.
        return getClass().getSimpleName();
    }

    public void setRootViewResID(int resId) {
        this.resId = resId;
    }

    protected int getRootViewResID() {
        return resId;// 可以根据参数判断需要加载哪个界面
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused only if onCreateView runs again before onDestroyView has
        // cleared it; the else branch detaches it from its old parent so it can be added again.
        if (fragmentRootView == null) {
            String annotateInfo = AnnotateViewUtils.init(this);
            if (!TextUtils.isEmpty(annotateInfo)) {
                LogUtils.e(annotateInfo);
            }

            fragmentRootView = inflaterView(inflater, container, savedInstanceState);
            /** 先调用自己的初始化 */
            onInitCreateView(fragmentRootView);
            onInitCreateView(fragmentRootView, savedInstanceState);
        } else {
            ViewGroup parent = (ViewGroup) fragmentRootView.getParent();
            if (parent != null) {
                parent.removeView(fragmentRootView);
            }
        }

        return fragmentRootView;
    }

    protected abstract void onInitCreateView(View rootView);

    /**
     * 在 {@link #onInitCreateView(View)} 之后执行 </br>可以有默认实现 </br>如无需使用该方法则不用管，在子类中重写
     */
    protected void onInitCreateView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.v(getClass().getName(), "--->onCreate");
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Runs before super.onCreate, so getBundleData overrides cannot rely on work done in
            // the framework's onCreate.
            getBundleData(bundle);
        }
        super.onCreate(savedInstanceState);
    }

    protected void getBundleData(Bundle bundle) {
    }

    @Override
    public void onResume() {
        LogUtils.v(getClass().getName(), "--->onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtils.v(getClass().getName(), "--->onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        LogUtils.v(getClass().getName(), "--->onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogUtils.v(getClass().getName(), "--->onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache makes the next onCreateView inflate again and rerun the init hooks,
        // which in BaseLazyFragment re-register EventBus and rebind views.
        fragmentRootView = null;
        LogUtils.v(getClass().getName(), "--->onDestroyView");
        HttpUtils.cancelKey(getHttpTaskKey());
        super.onDestroyView();
    }

    /***
     * 从Activity中拦截的事件传递,如果因为需要而消耗了该事件需要返回true
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void shortToast(int toast) {
        ToastUtils.get().shortToast(toast);
    }

    public void shortToast(String toast) {
        ToastUtils.get().shortToast(toast);
    }

    public void longToast(String str) {
        ToastUtils.get().longToast(str);
    }

    public void longToast(int str) {
        ToastUtils.get().longToast(str);
    }

    public void cancelToast() {
        ToastUtils.get().cancelToast();
    }
}
