/*
 * Footer view for SwipeMenuRecyclerView's load-more. It switches between a spinner with loading
 * text, a tap-to-load prompt, an error message and a collapsed state as the list calls its
 * callbacks. onWaitToLoadMore stores the listener that a later tap on the view triggers.
 * onLoadFinish records whether more data exists and shows or collapses the view to match. The view
 * starts hidden until the first callback.
 */
package com.calnovex.online.ui.fragment;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovex.online.R;
import com.yanzhenjie.loading.LoadingView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DefineLoadView extends LinearLayout implements View.OnClickListener, SwipeMenuRecyclerView.LoadMoreView {
    private LoadingView mLoadingView;
    private TextView mTvMessage;
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener;
    /**
     * Starts as true and is overwritten by setHasMore and by each onLoadFinish.
     */
    private boolean hasMore=true;

    public DefineLoadView(Context context) {
        super(context);
        init(context);
    }

    public DefineLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DefineLoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Converts 40 dp to pixels and rounds: at density 2.75 this is 110 + 0.5, which truncates to
     * 110.
     */
    private int getMinHeight(){
        return (int) (40 * getResources().getDisplayMetrics().density + 0.5);
    }

    private void init(Context context) {
        // 指定 LoadMoreView 的布局参数为 MATCH_PARENT, WRAP_CONTENT.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        setMinimumHeight(getMinHeight());
        inflate(context, R.layout.layout_define_loadmore, this);

        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mTvMessage = (TextView) findViewById(R.id.tv_message);

        // All three spinner circles use the same app color.
        int defaultColor1 = ContextCompat.getColor(getContext(), R.color.app);
        int defaultColor2 = ContextCompat.getColor(getContext(), R.color.app);
        int defaultColor3 = ContextCompat.getColor(getContext(), R.color.app);
        mLoadingView.setCircleColors(defaultColor1, defaultColor2, defaultColor3);

        setOnClickListener(this);
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(VISIBLE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText(R.string.str_loading_more);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        this.hasMore = hasMore;
        if (!hasMore) {
            setVisibility(GONE);
            setMinimumHeight(0);
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = 0;
            setLayoutParams(layoutParams);
        } else {
            setVisibility(VISIBLE);
            setMinimumHeight(getMinHeight());
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = getMinHeight();
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
        // The listener is kept so a later tap can load the next page; until this runs, taps do
        // nothing.
        mLoadMoreListener = loadMoreListener;
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(GONE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText(R.string.str_click_loading_more);
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        // Shows the caller's error text without the spinner; errorCode is not used.
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(GONE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText(errorMessage);
    }

    @Override
    public void onClick(View view) {
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    public boolean hasMore() {
        return hasMore;
    }
}
