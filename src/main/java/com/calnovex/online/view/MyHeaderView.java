/*
 * Supplies a custom pull-to-refresh header for the SmartRefreshLayout library. It inflates a
 * layout holding a status text and an animated image, and the refresh layout then drives it
 * through callbacks. onStateChanged swaps the status text as the user pulls, releases and waits.
 * onFinish shows the success or failure text when refreshing ends.
 */
package com.calnovex.online.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class MyHeaderView extends InternalAbstract {
    /**
     * The status labels are public, static and not final, so any caller may replace them; a new
     * value shows the next time a matching callback sets the text.
     */
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    private TextView mTitleText;//显示文字
    private ImageView image_default_gif;

    public MyHeaderView(Context context) {
        this(context, null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout to the header, so the lookups below
        // search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.me_load_head, this);
        mTitleText = view.findViewById(R.id.tv_default_load);
        image_default_gif = view.findViewById(R.id.image_default_gif);
        // The same default icon serves as placeholder and error image. skipMemoryCache makes Glide
        // neither read nor store this drawable in its memory cache.
        Glide.with(context).load(R.drawable.head_load).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).skipMemoryCache(true).into(image_default_gif);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (success) {
            mTitleText.setText(REFRESH_HEADER_FINISH);
        } else {
            mTitleText.setText(REFRESH_HEADER_FAILED);
        }
        // The text is set before the superclass runs, so the finish label is already showing
        // during whatever the base class does on finish.
        super.onFinish(layout, success);
        // The returned value tells the refresh layout how long, in milliseconds, to keep this
        // finish state before closing the header.
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only these three states change the text; any other state leaves the current text in
        // place.
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
        }
    }
}
