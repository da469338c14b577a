/*
 * Base AppCompatActivity that fixes the creation order for subclasses. onCreate runs setViewBefor,
 * passes the intent to getIntentData, lets AnnotateViewUtils set up the layout with
 * getRootViewResID as fallback, adds the activity to ActivityStack, registers broadcasts and
 * services, and finally calls onInitCreate. onDestroy undoes the registrations and removes the
 * activity from the stack. The class also tracks the current SupportFragment for the two
 * fragment-switching methods, and provides navigation helpers that start other activities, or
 * start them and finish this one.
 */
package com.fast.frame.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.fast.frame.ui.fragment.SupportFragment;

/**
 * --基类
 */
public abstract class FrameActivity extends AppCompatActivity implements I_Broadcast, I_Activity, I_SkipActivity, I_Service {
    /**
     * Last fragment passed to changeFragment or replaceFragment; both return early when handed it
     * again.
     */
    protected SupportFragment currentSupportFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hook for work that must happen before any layout is set.
        setViewBefor();
        if (getIntent() != null) {
            getIntentData(getIntent());
        }
        // A non-empty error switches to getRootViewResID. If that returns 0, creation fails with
        // the error as a RuntimeException.
        String error = AnnotateViewUtils.init(this);
        if (!TextUtils.isEmpty(error)) {
            if (getRootViewResID()==0)
                throw new RuntimeException(error);
            setContentView(getRootViewResID());
        }
        ActivityStack.create().addActivity(this);
        registerBroadcast();
        registerService();
        // Runs last, so subclasses see the layout, intent data and registrations already in place.
        onInitCreate(savedInstanceState);
    }


    /***
     * 作用：在Activity的布局加载前进行处理
     */
    protected void setViewBefor() {

    }

    /***
     * 作用：获得Activity的布局id
     */
    protected int getRootViewResID() {
        return 0;
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, mirroring the registrations made in onCreate.
        unRegisterBroadcast();
        unRegisterService();
        ActivityStack.create().finishActivity(this);
        super.onDestroy();
    }

    /**
     * 改变fragemnt
     *
     * @param fragment
     */
    public void changeFragment(int containerId, SupportFragment fragment) {
        // fragment must be non-null, since equals is called on it; selecting the current fragment
        // again does nothing.
        if (fragment.equals(currentSupportFragment)) {
            return;
        }
        FragmentTransaction tra = getSupportFragmentManager().beginTransaction();
        // Fragments are added once, tagged with their class name, and afterwards only shown or
        // hidden, so their views and state survive switching. Switching A, then B, then A re-shows
        // A instead of recreating it.
        if (!fragment.isAdded()) {
            tra.add(containerId, fragment, fragment.getClass().getName());
        }
        if (fragment.isHidden()) {
            tra.show(fragment);
        }
        // Hides the previous fragment only if it is visible. The transaction commits allowing
        // state loss, so a switch after onSaveInstanceState does not throw.
        if (currentSupportFragment != null && currentSupportFragment.isVisible()) {
            tra.hide(currentSupportFragment);
        }
        currentSupportFragment = fragment;
        tra.commitAllowingStateLoss();
    }

    /**
     * 特定场景下改变fragemnt
     *
     * @param fragment
     */
    public void replaceFragment(int containerId, SupportFragment fragment) {
        if (fragment.equals(currentSupportFragment)) {
            return;
        }
        FragmentTransaction tra = getSupportFragmentManager().beginTransaction();
        // replace removes whatever is in the container, so unlike changeFragment the previous
        // fragment is not kept hidden.
        tra.replace(containerId, fragment).commitAllowingStateLoss();
        currentSupportFragment = fragment;
    }

    /**
     * 跳转并finishactivity
     *
     * @param targetActivity
     */
    @Override
    public void skipActivity(Class<?> targetActivity) {
        // The new activity is started before this one finishes.
        showActivity(targetActivity);
        finish();
    }

    /**
     * 跳转并finishactivity
     *
     * @param intent
     */
    @Override
    public void skipActivity(Intent intent) {
        showActivity(intent);
        finish();
    }

    /**
     * 跳转并finishactivity
     *
     * @param targetActivity
     * @param bundle
     */
    @Override
    public void skipActivity(Class<?> targetActivity, Bundle bundle) {
        showActivity(targetActivity, bundle);
        finish();
    }

    /**
     * 显示Activity
     *
     * @param targetActivity
     */
    @Override
    public void showActivity(Class<?> targetActivity) {
        Intent intent = new Intent(this, targetActivity);
        startActivity(intent);
    }

    /**
     * 显示Activity
     *
     * @param targetActivity
     */
    @Override
    public void showActivityForResult(Class<?> targetActivity,int requestCode) {
        Intent intent = new Intent(this, targetActivity);
        startActivityForResult(intent,requestCode);
    }

    /**
     * 显示Activity
     *
     * @param intent
     */
    @Override
    public void showActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * 显示Activity
     *
     * @param targetActivity
     * @param bundle
     */
    @Override
    public void showActivity(Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(this, targetActivity);
        // putExtras copies the bundle's entries into the intent.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 作用：获取intent传递的数据
     */
    @Override
    public void getIntentData(Intent intent) {

    }

    /**
     * 作用：注册广播
     */
    @Override
    public void registerBroadcast() {
    }

    /**
     *
     * 作用：注册服务
     */
    @Override
    public void registerService() {

    }

    /**
     * 作用：注销广播
     */
    @Override
    public void unRegisterBroadcast() {

    }

    /**作用：注销服务*/
    @Override
    public void unRegisterService() {

    }
}
