// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry:
// a vertical layout hosting its content child, with an optional header above and footer below.
// Refresh starts from autoRefresh() or from dragging down past 100dp while the content is at its
// top; load-more starts from dragging up past 60dp, or (auto load-more) from scrolling a
// RecyclerView content to its end, while the content is at its bottom. Starting either calls the
// matching listener and the multi-purpose listener; finishRefresh/finishLoadMore end it. There is
// no animation: header and footer are shown while their state lasts, and finishing is immediate.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    /**
     * Fixed thresholds: in the library the refresh and load-more triggers follow the header and
     * footer heights, 100dp and 60dp by default, times their trigger rates, and change when a
     * header or footer sets its own height.
     */
    private static final int REFRESH_DRAG_DP = 100;
    private static final int LOAD_MORE_DRAG_DP = 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;

    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mFooterNoMoreData = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;
    private ScrollBoundaryDecider mScrollBoundaryDecider = new ScrollBoundaryDeciderAdapter();

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;

    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ------------------------------------------------------------------ content, header, footer

    /** The first child that is not a header or footer is the content. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && !(child instanceof RefreshInternal)) {
            mContent = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && mEnableAutoLoadMore) {
                            tryLoadMore();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
        }
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        if (header != null) {
            View view = header.getView();
            view.setVisibility(isHeaderState(mState) ? VISIBLE : GONE);
            addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        if (footer != null) {
            footer.setNoMoreData(mFooterNoMoreData);
            View view = footer.getView();
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            updateFooterVisibility();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary) {
        mScrollBoundaryDecider = boundary == null ? new ScrollBoundaryDeciderAdapter() : boundary;
        return this;
    }

    // ------------------------------------------------------------------ listeners

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns load-more on, unless setEnableLoadMore was called. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    // ------------------------------------------------------------------ starting and finishing

    /**
     * Starts a refresh when none or no load-more is running and refresh is enabled. The state
     * changes at once; the listeners are called from the main looper right after, as the library
     * calls them after its header animation. Returns false when nothing was started.
     */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        setState(RefreshState.Refreshing);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    notifyRefresh();
                }
            }
        });
        return true;
    }

    private void notifyRefresh() {
        // With no listener at all the refresh ends at once here; the library keeps it running and
        // finishes it after 3000 ms.
        if (mRefreshListener == null && mMultiPurposeListener == null) {
            finishRefresh();
            return;
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onRefresh(this);
        }
    }

    /** Starts a load-more if the state, the settings and the content's position allow it. */
    private void tryLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mFooterNoMoreData) {
            return;
        }
        if (!mScrollBoundaryDecider.canLoadMore(mContent)) {
            return;
        }
        if (!mEnableLoadMoreWhenContentNotFull && mContent != null
                && !mContent.canScrollVertically(-1) && !mContent.canScrollVertically(1)) {
            return;
        }
        setState(RefreshState.Loading);
        // With no listener at all the load-more ends at once here; the library finishes it after
        // 2000 ms.
        if (mLoadMoreListener == null && mMultiPurposeListener == null) {
            finishLoadMore();
            return;
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onLoadMore(this);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends a running refresh; a finished refresh also clears the no-more-data state. */
    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            if (mRefreshHeader != null) {
                mRefreshHeader.onFinish(this, success);
            }
            setState(RefreshState.RefreshFinish);
            setState(RefreshState.None);
            setNoMoreData(false);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            if (mRefreshFooter != null) {
                mRefreshFooter.onFinish(this, success);
            }
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
        }
        return this;
    }

    public RefreshState getState() {
        return mState;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    /** While set, no load-more starts and the footer shows its no-more-data text. */
    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        updateFooterVisibility();
        return this;
    }

    // ------------------------------------------------------------------ settings

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    // The settings below only concern scrolling and animation, which the stand-in does not do.

    @Override
    public SmartRefreshLayout setEnablePureScrollMode(boolean enabled) {
        // Ignored here, so refresh and load-more still start when enabled; in the library pure
        // scroll mode keeps both from starting and leaves only the over-scroll bounce.
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        // Ignored here, so the content keeps taking touches during a refresh; in the library this
        // setting blocks the content while refreshing.
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        return this;
    }

    // ------------------------------------------------------------------ drag gestures

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canStartRefresh()
                        || -dy > mTouchSlop && canStartLoadMore()) {
                    mDragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (dy > mTouchSlop && canStartRefresh()) {
                    mDragging = true;
                    setState(dy >= DensityUtil.dp2px(REFRESH_DRAG_DP)
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (-dy > mTouchSlop && canStartLoadMore()) {
                    mDragging = true;
                    setState(-dy >= DensityUtil.dp2px(LOAD_MORE_DRAG_DP)
                            ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mState == RefreshState.ReleaseToRefresh && up) {
                    setState(RefreshState.None);
                    autoRefresh();
                } else if (mState == RefreshState.ReleaseToLoad && up) {
                    setState(RefreshState.None);
                    tryLoadMore();
                } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad
                        || mState == RefreshState.ReleaseToRefresh || mState == RefreshState.ReleaseToLoad) {
                    setState(RefreshState.None);
                }
                boolean handled = mDragging;
                mDragging = false;
                return handled;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canStartRefresh() {
        return mEnableRefresh && isDragState(mState) && mScrollBoundaryDecider.canRefresh(mContent);
    }

    private boolean canStartLoadMore() {
        return mEnableLoadMore && !mFooterNoMoreData && isDragState(mState)
                && mScrollBoundaryDecider.canLoadMore(mContent);
    }

    // ------------------------------------------------------------------ state

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setVisibility(isHeaderState(state) ? VISIBLE : GONE);
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
        updateFooterVisibility();
    }

    private void updateFooterVisibility() {
        if (mRefreshFooter != null) {
            boolean show = mFooterNoMoreData || mState == RefreshState.PullUpToLoad
                    || mState == RefreshState.ReleaseToLoad || mState == RefreshState.Loading
                    || mState == RefreshState.LoadFinish;
            mRefreshFooter.getView().setVisibility(show ? VISIBLE : GONE);
        }
    }

    private static boolean isHeaderState(RefreshState state) {
        return state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.Refreshing || state == RefreshState.RefreshFinish;
    }

    private static boolean isDragState(RefreshState state) {
        return state == RefreshState.None || state == RefreshState.PullDownToRefresh
                || state == RefreshState.ReleaseToRefresh || state == RefreshState.PullUpToLoad
                || state == RefreshState.ReleaseToLoad;
    }
}
