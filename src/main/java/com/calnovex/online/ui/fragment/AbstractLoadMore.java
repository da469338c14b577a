/*
 * Holds the shared setup for a list with refresh and load-more. Callers chain register,
 * setLayoutManager, addItemDecoration and the enable flags, then call init once to wire everything
 * into the RecyclerView. The subclass builds its refresh layout in initRefrshLayout, which init
 * runs before the adapter is attached. The subclass also implements the success and error hooks
 * for refresh and load-more results. All configuration must come before init, because init applies
 * it only on its first call.
 */
package com.calnovex.online.ui.fragment;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;

public abstract class AbstractLoadMore {
    protected RecyclerView rvItems;//刷新控件
    protected Activity mActivity;
    protected MultiTypeAdapter mAdapter;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected RecyclerView.ItemDecoration mItemDecoration;
    /**
     * Both flags are only stored here; nothing in this class reads them.
     */
    protected boolean enableRefresh = false;
    protected boolean enableLoadMore = false;
    private boolean isInit=false;

    /**
     * Throws a RuntimeException when either argument is null, checking the RecyclerView first. The
     * adapter starts with an empty item list.
     */
    public AbstractLoadMore(Activity activity, RecyclerView rvItems) {
        if (rvItems == null) {
            throw new RuntimeException("rvItems is null!!!");
        }
        if (activity == null) {
            throw new RuntimeException("activity is null!!!");
        }
        mActivity = activity;
        mAdapter = new MultiTypeAdapter(new Items());
        this.rvItems = rvItems;

    }


    /**
     * 注册布局与数据
     *
     * @param clazz
     * @param itemViewProvider
     * @return
     */
    public AbstractLoadMore register(@NonNull Class<?> clazz, @NonNull ItemViewProvider itemViewProvider) {
        mAdapter.register(clazz, itemViewProvider);
        return this;
    }

    /**
     * 设置布局管理器
     *
     * @param layoutManager
     * @return
     */
    public AbstractLoadMore setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        return this;
    }

    /**
     * 添加Item分隔符
     *
     * @param itemDecoration
     * @return
     */
    public AbstractLoadMore addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        // Only the most recent decoration is kept, and init attaches it.
        mItemDecoration = itemDecoration;
        return this;
    }

    public MultiTypeAdapter getAdapter() {
        return mAdapter;
    }

    public AbstractLoadMore setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
        return this;
    }

    public AbstractLoadMore setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
        return this;
    }

    /**
     * 具体场景实现初始化
     */
    protected abstract void initRefrshLayout();

    protected abstract void refreshSuccess(boolean hasMore);

    protected abstract void refreshError(String msg);

    protected abstract void loadMoreSuccess(boolean hasMore);

    protected abstract void loadMoreError(String msg);

    /**
     * 框架初始化方法
     */
    protected void init(){
        if (!isInit) {
            isInit=true;
            initRefrshLayout();
            if (null != mItemDecoration) {
                // Removing the decoration first keeps it from being attached twice if it is
                // already on the RecyclerView.
                rvItems.removeItemDecoration(mItemDecoration);
                rvItems.addItemDecoration(mItemDecoration);
            }
            // When no layout manager was set, a vertical LinearLayoutManager is used.
            if (mLayoutManager == null) {
                mLayoutManager = new LinearLayoutManager(mActivity);
            }
            rvItems.setLayoutManager(mLayoutManager);
            rvItems.setAdapter(mAdapter);
        }
    }


}
