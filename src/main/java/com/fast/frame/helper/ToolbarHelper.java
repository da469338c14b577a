package com.fast.frame.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fast.frame.ui.ActivityFrame;

/**
 * 把标题栏布局和内容布局竖直拼在一起：最上面是状态栏占位view，然后是标题栏，最后是内容
 */
public class ToolbarHelper {

    private LinearLayout mRootView;
    private View mEmptyView;
    private View mTitleView;

    public ToolbarHelper(ActivityFrame activity, int titleLayoutId, int contentLayoutId) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        mRootView = new LinearLayout(activity);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // 状态栏占位，高度由沉浸式状态栏设置
        mEmptyView = new View(activity);
        mRootView.addView(mEmptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mTitleView = inflater.inflate(titleLayoutId, mRootView, false);
        mRootView.addView(mTitleView);
        View contentView = inflater.inflate(contentLayoutId, mRootView, false);
        mRootView.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * 状态栏占位view
     */
    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * 标题栏view
     */
    public View getTitleView() {
        return mTitleView;
    }

    /**
     * 拼好的根view
     */
    public View getView() {
        return mRootView;
    }
}
