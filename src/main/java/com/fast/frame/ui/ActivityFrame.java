/*
 * Base activity that wires shared services into each screen. FrameActivity.onCreate calls
 * onInitCreate, which binds ButterKnife views, registers for EventBus events, sets up the
 * ImmersionBar status bar and then hands over to the subclass's onInitStart. The overridden
 * setContentView wraps the layout in a ToolbarHelper title bar when isShowTitleBar is true, and
 * the status bar step reads that helper, so the layout must be set before onInitCreate. Loading
 * dialogs and network cancellation share one per-class key. onDestroy releases everything before
 * FrameActivity's own teardown.
 */
package com.fast.frame.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fast.frame.event.EventCenter;
import com.fast.frame.event.EventUtils;
import com.fast.frame.helper.ToolbarHelper;
import com.fast.frame.ui.activity.FrameActivity;
import com.fast.frame.ui.activity.IFragmentTitleBar;
import com.calnovex.online.dialog.BaseNiceDialog;
import com.fast.frame.ui.dialog.LoadingDialog;
import com.fast.library.HttpUtils;
import com.fast.library.http.HttpTaskKey;
import com.fast.library.tools.ToastUtils;
import com.fast.library.tools.ViewTools;
import com.calnovex.online.utils.KeyBoardUtils;
import com.fast.library.utils.StringUtils;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 类型: Activity基类<br>
 */
public abstract class ActivityFrame extends FrameActivity implements HttpTaskKey, IFragmentTitleBar {
    /**
     * Simple name of the concrete subclass, e.g. a subclass named LoginActivity gets
     * "LoginActivity". It is the key passed to HttpUtils.cancelKey in onDestroy and the fragment
     * tag of the loading dialog.
     */
    protected final String HTTP_TASK_KEY = getClass().getSimpleName();//网络请求KEY
    protected Unbinder      mUnbinder;
    protected ImmersionBar  mImmersionBar;//状态栏
    protected LoadingDialog mLoadingDialog;
    protected ToolbarHelper mToolbarHelper;
    protected View          mCustomTitleView;

    /**
     * Subclass entry point, called last in onInitCreate, after views are bound, EventBus is
     * registered and the status bar is configured.
     */
    public abstract void onInitStart(Bundle savedInstanceState);

    /**
     * Receives events on the main thread through handleEvent, only when their type is non-empty;
     * the default ignores them.
     */
    public void onHandleEvent(@EventCenter.EventType String eventType, EventCenter eventCenter) {

    }

    /**
     * 默认标题栏包含标题和返回键
     */
    protected int bindDefultTitleBar(){
        // Zero means no default title bar. setContentView uses this layout only when
        // isShowTitleBar is true and bindTitleBar returns 0.
        return 0;
    }

    /**
     * 默认标题栏包含标题和返回键
     */
    protected void customDefaultTitleBar(View titleView){

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets its font handling reach views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public String getHttpTaskKey() {
        return HTTP_TASK_KEY;
    }

    @Override
    public void onInitCreate(Bundle savedInstanceState) {
        // Binding relies on the layout step in FrameActivity.onCreate having run already; the
        // Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
        EventUtils.registerEventBus(this);
        // initImmersionBar must come first, because setStatusBarDarkFont dereferences
        // mImmersionBar without a null check.
        initImmersionBar();
        setStatusBarDarkFont();
        onInitStart(savedInstanceState);
    }

    /**
     * 获取状态栏
     *
     * @return
     */
    public ImmersionBar getImmersionBar() {
        return mImmersionBar;
    }

    /**
     * 设置状态栏字体图标颜色
     */
    private void setStatusBarDarkFont() {
        // mToolbarHelper exists only if setContentView built a title bar. Without it the dark-font
        // setting applies to the window as is; with it the helper's empty view is passed to
        // ImmersionBar as the title bar view.
        if(mToolbarHelper == null || mToolbarHelper.getEmptyView() == null){
            mImmersionBar
                    .statusBarDarkFont(isStatusBarDarkFont(), 0.2f)
                    .init();
        } else{
            //单独指定状态栏的view  将status_bar_view  title_layout  create_layout_view
            mImmersionBar.titleBar(mToolbarHelper.getEmptyView())
                    .statusBarDarkFont(isStatusBarDarkFont(), 0.2f)
                    .init();
        }
    }


    /**
     * 初始化沉浸式状态栏
     */
    public void initImmersionBar() {
        // Creates and initialises the bar for this activity; setStatusBarDarkFont then
        // reconfigures the same instance and initialises it again.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 是不是状态栏的图标字体深色
     *
     * @return
     */
    @Override
    public boolean isStatusBarDarkFont() {
        // The default false keeps light status bar icons; subclasses on light backgrounds return
        // true.
        return false;
    }

    @Override
    public int bindTitleBar() {
        return 0;
    }

    @Override
    public String bindTitleBarText() {
        return null;
    }

    @Override
    public int bindTitleBarTextRes() {
        return 0;
    }

    @Override
    public void setTitleBarText(String title) {
    }

    @Override
    public boolean isShowTitleBar() {
        // False by default, so setContentView skips the title bar wrapper and switchTitleBar does
        // nothing.
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

    @Override
    public void onCustomTitleBar(View titleView) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void handleEvent(EventCenter event) {
        // Null events and events with an empty type are dropped. The method is final, so
        // subclasses react through onHandleEvent instead.
        if (event != null && StringUtils.isNotEmpty(event.type)) {
            onHandleEvent(event.type, event);
        }
    }

    public void showLoading() {
        // Non-cancelable, with no dismiss listener.
        showLoading(false);
    }

    /**
     * 展示加载框
     */
    public void showLoading(boolean isCancelable) {
        showLoading(isCancelable, null);
    }

    /**
     * 展示加载框监听
     */
    public void showLoading(boolean isCancelable, BaseNiceDialog.OnDismisslistener onDismisslistener) {
        // Each call replaces the reference, so an earlier dialog still showing is closed first.
        dismissLoading();
        mLoadingDialog = LoadingDialog.newInstance(isCancelable, onDismisslistener);
        // The dialog is added through the support fragment manager, with the HTTP task key as its
        // tag.
        mLoadingDialog.show(getSupportFragmentManager(), getHttpTaskKey());
    }

    /**
     * 关闭加载框
     */
    public void dismissLoading() {
        // State-loss dismissal avoids an exception if state is already saved. Clearing the field
        // even when it is already null makes repeated calls harmless.
        if (mLoadingDialog != null)
            mLoadingDialog.dismissAllowingStateLoss();
        mLoadingDialog = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground closes any loading dialog and hides the soft keyboard.
        dismissLoading();
        KeyBoardUtils.hiddenSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        // These steps run before super.onDestroy, so requests, the event subscription, view
        // bindings and status bar state are released before FrameActivity removes the activity
        // from its stack.
        HttpUtils.cancelKey(getHttpTaskKey());//停止网络请求
        EventUtils.unRegisterEventBus(this);
        // The null checks cover the case where onInitCreate did not complete.
        if (mUnbinder != null) {
            mUnbinder.unbind();//解绑ButterKnife
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    /**
     * 短暂显示Toast提示(来自res) *
     */
    public void shortToast(int resId) {
        ToastUtils.get().shortToast(resId);
    }

    /**
     * 短暂显示Toast提示(来自String)
     */
    public void shortToast(String text) {
        ToastUtils.get().shortToast(text);
    }

    /**
     * 长时间显示Toast提示(来自String)
     */
    public void longToast(String text) {
        ToastUtils.get().longToast(text);
    }

    /**
     * 长时间显示Toast提示(来自res)
     */
    public void longToast(int res) {
        ToastUtils.get().longToast(res);
    }

    /**
     * 取消Toast *
     */
    public void cancelToast() {
        ToastUtils.get().cancelToast();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // When a title bar is shown, a custom layout from bindTitleBar wins over
        // bindDefultTitleBar. Example: bindTitleBar returns 0 and bindDefultTitleBar returns a
        // layout id, so the second branch runs, calling customDefaultTitleBar and then
        // onCustomTitleBar on the same title view.
        if (isShowTitleBar()) {
            if(bindTitleBar() > 0){
                mToolbarHelper = new ToolbarHelper(this,bindTitleBar(),layoutResID);
                // This calls the View overload, not this int override, so there is no recursion.
                // The view comes from the helper, built from the title bar and page layout ids.
                setContentView(mToolbarHelper.getView());
                mCustomTitleView = mToolbarHelper.getTitleView();
                onCustomTitleBar(mCustomTitleView);
            }else if(bindDefultTitleBar() > 0){
                mToolbarHelper = new ToolbarHelper(this,bindDefultTitleBar(),layoutResID);
                setContentView(mToolbarHelper.getView());
                mCustomTitleView = mToolbarHelper.getTitleView();
                customDefaultTitleBar(mCustomTitleView);
                onCustomTitleBar(mCustomTitleView);
            }
        } else{
            super.setContentView(layoutResID);
        }
    }
    /**
     * 切换title
     * @param isShow
     */
    @Override
    public void switchTitleBar(boolean isShow){
        // Acts only when the title bar is enabled. The else branch reads mToolbarHelper directly,
        // so setContentView must have built the helper first.
        if(isShowTitleBar()){
            if(bindTitleBar() > 0){
                ViewTools.setVisibleOrGone(mCustomTitleView, isShow);
            }else{
                ViewTools.setVisibleOrGone(mToolbarHelper.getTitleView(), isShow);
            }
        }
    }

    protected ActivityFrame activity(){
        // Typed reference to this activity for use inside inner classes and listeners.
        return this;
    }
}
