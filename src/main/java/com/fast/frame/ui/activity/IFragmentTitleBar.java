package com.fast.frame.ui.activity;

import android.view.View;

/**
 * ActivityFragment标题栏
 */
public interface IFragmentTitleBar {
    /**
     * 绑定标题栏布局
     * @return
     */
    int bindTitleBar();

    /**
     * 绑定标题文字
     * @return
     */
    String bindTitleBarText();

    /**
     * 绑定标题文字
     * @return
     */
    int bindTitleBarTextRes();

    /**
     * 设置标题文字信息
     * @param text
     */
    void setTitleBarText(String text);

    /**
     * 是否显示标题
     * @return
     */
    boolean isShowTitleBar();

    /**
     * 是否显示标题栏返回
     * @return
     */
    boolean isShowTitleBarBack();

    /**
     * 自定义标题栏--需要 {@link #bindTitleBar()}
     * @param titleView
     */
    void onCustomTitleBar(View titleView);


    /**
     * 是不是状态栏的图标字体深色
     * @return
     */
    boolean isStatusBarDarkFont();

    /**
     * 切换title的显示
     * @param isShow
     */
    void switchTitleBar(boolean isShow);

}
