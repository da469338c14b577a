/*
 * Supplies a shared title bar for activities built on ActivityFrame. It inflates the
 * title_common_res layout and looks up the back icon, title, right-hand text and divider line in
 * it. It also ties the back icon to onBackPressed when the subclass asks for a back button. The
 * title is set once when the bar is customised: a string resource id above zero wins over
 * bindTitleBarText, and later setTitleBarText calls overwrite it. The view fields are assigned
 * only in customDefaultTitleBar, so the accessors and setters return or touch null until the bar
 * has been built.
 */
package com.calnovex.online.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.frame.ui.ActivityFrame;
import com.fast.library.tools.ViewTools;
import com.fast.library.utils.StringUtils;
import com.calnovex.online.R;

/**
 * 自定义标题栏布局
 */
public abstract class ActivityCommon extends ActivityFrame {

    /**
     * Back icon, shown and wired to onBackPressed only when isShowTitleBarBack returns true,
     * otherwise set to GONE.
     */
    private ImageView ivBack;
    /** 标题栏文字 **/
    private TextView mTvTitle;
    /** 标题栏右边文字 **/
    private TextView mTvTitleRight;
    /** 标题栏底部横线 **/
    private View ivLine;

    /**
     * 更新标题新的文字
     */
    @Override
    public void setTitleBarText(String text) {
        // The base class keeps its own record of the text, and the custom title view is then
        // updated to match, since the bar shows mTvTitle rather than the activity title.
        super.setTitleBarText(text);
        ViewTools.setText(mTvTitle, text);
    }

    /**
     * 设置右边文本
     */
    public TextView getTitleRight() {
        // Fetching the right-hand text also makes it visible, so a caller only needs to get it and
        // fill it in.
        mTvTitleRight.setVisibility(View.VISIBLE);
        return mTvTitleRight;
    }

    /**
     * 是否显示下面横线
     */
    public void setLineVisible(int visible) {
        ivLine.setVisibility(visible);
    }

    /**
     * 获取返回按钮图片控件
     */
    public ImageView getIvBack() {
        return ivBack;
    }

    @Override
    protected void customDefaultTitleBar(View titleBar) {
        super.customDefaultTitleBar(titleBar);
        ivBack = ViewTools.find(titleBar, R.id.iv_back);
        mTvTitle = ViewTools.find(titleBar, R.id.tv_custom_title);
        mTvTitleRight = ViewTools.find(titleBar, R.id.tv_right);
        ivLine = ViewTools.find(titleBar, R.id.iv_line);

        // Blanks the activity's own title so that the only visible title text is the one placed in
        // mTvTitle below.
        setTitle("");
        if (isShowTitleBarBack()) {
            ViewTools.VISIBLE(ivBack);
            ViewTools.setOnClickListener(ivBack, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            ViewTools.GONE(ivBack);
        }

        // 设置要显示的文字,优先级高
        if (bindTitleBarTextRes() > 0) {
            ViewTools.setText(mTvTitle, bindTitleBarTextRes());
        } else {
            // If the resource id is 0 or less and the text is null or empty, the title view is
            // left as the layout defines it.
            if (StringUtils.isNotEmpty(bindTitleBarText())) {
                ViewTools.setText(mTvTitle, bindTitleBarText());
            }
        }
    }

    /**
     * 绑定默认标题栏布局
     */
    @Override
    protected int bindDefultTitleBar() {
        return R.layout.title_common_res;
    }

    /**
     * 状态栏字体设置为黑色
     */
    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }
}
