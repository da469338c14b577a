/*
 * Base fragment that shows a paged list with a platform SwipeRefreshLayout for pull-to-refresh and
 * a SwipeMenuRecyclerView, wrapped by a SwipeLoadMore helper, for loading more pages. LoadSir
 * state pages for loading, empty and network-error states cover the refresh layout. onInit sets
 * the root background, builds the LoadSir service, creates and configures the helper after the
 * subclass sets up the adapter, and by default starts the first load. The subclass implements
 * onLoadData and onLoadMoreData and reports results through the IRefreshState methods here. Those
 * methods choose between a full-page state when the adapter is empty and a spinner or toast when
 * items are already shown.
 */
package com.calnovex.online.ui.fragment;

import androidx.annotation.ColorRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.tools.ToastUtils;
import com.fast.library.tools.ViewTools;
import com.fast.library.utils.ToolUtils;
import com.fast.library.utils.UIUtils;
import com.calnovex.online.R;
import com.calnovex.online.item.MulItem;
import com.calnovex.online.ui.loadsir.EmptyCallback;
import com.calnovex.online.ui.loadsir.LoadingCallback;
import com.calnovex.online.ui.loadsir.NetErrorCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Desc 使用原生 SwipeRefreshLayout 下拉刷新,SwipeMenuRecyclerView上拉加载的方式进行列表加载的fragment
 *
 */
public abstract class FragmentSwipeRefreshList extends FragmentBind implements
        IRefreshState {
    /**
     * Bound from R.id.rvItems as a SwipeMenuRecyclerView, which SwipeLoadMore needs, rather than a
     * plain RecyclerView.
     */
    @BindView(R.id.rvItems)
    public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 加载更多的帮助类 对刷新状态统一处理
     */
    protected AbstractLoadMore mLoadMoreHelper;
    /**
     * LoadSir 构造器
     */
    private LoadSir.Builder mLoadBuilder;
    /**
     * LoadSir Service
     */
    private LoadService mLoadService;
    /**
     * root视图控件
     */
    public FrameLayout mFlRoot;

    @Override
    protected int getRootViewResID() {
        // The layout must hold rvItems and refreshLayout for the binding and fl_root for the root
        // lookup in onInit.
        return R.layout.fragment_bind_swipe_list;
    }

    @Override
    protected void onInit() {
        // Looked up by id rather than bound, so it stays null when the layout lacks fl_root, and
        // the background step is skipped.
        mFlRoot = (FrameLayout) ViewTools.find(getView(),R.id.fl_root);
        if(getRootView()!=null){
            getRootView().setBackgroundColor(UIUtils.getColor(setBackgroudColor()));
        }
        //构建LoanSir
        mLoadBuilder = new LoadSir.Builder();
        // The default pages go on the builder before initLoadSir, so a subclass only adds its own;
        // all must be added before build().
        mLoadBuilder.addCallback(new com.calnovex.online.ui.loadsir.LoadingCallback())
                .addCallback(new com.calnovex.online.ui.loadsir.EmptyCallback())
                .addCallback(new com.calnovex.online.ui.loadsir.NetErrorCallback());
        //初始化LoadSir Calback
        initLoadSir(mLoadBuilder);
        //生产Service
        mLoadService = mLoadBuilder.build().register(mSwipeRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A tap on a LoadSir state page, such as the error page, runs the first-page load
                // again.
                FragmentSwipeRefreshList.this.onLoadData();
            }
        });
        // Built after mLoadService and before the autoLoad call, so callbacks from the first load
        // see both fields set.
        mLoadMoreHelper = new SwipeLoadMore(activity(), mRecyclerView, mSwipeRefreshLayout, this);
        // The subclass registers its item types on the helper's adapter; the LineItem divider type
        // is added right after.
        initAdapter(mLoadMoreHelper.getAdapter());
        mLoadMoreHelper
                .addItemDecoration(addItemDecoration())
                .register(MulItem.LineItem.class, new MulItem.LineProvider())
                .setLayoutManager(getLayoutManager())
                .setEnableLoadMore(enableLoadMore())
                .setEnableRefresh(enablePullRefresh())
                .init();
        // autoLoad() defaults to true, so the first page is requested inside onInit.
        if (autoLoad()) {
            onLoadData();
        }
    }

    public MultiTypeAdapter adapter() {
        // Only valid after onInit; before that the helper is null and this throws a
        // NullPointerException.
        return mLoadMoreHelper.getAdapter();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        // Built fresh on each call and called once by onInit; override it for other layouts.
        return new LinearLayoutManager(activity());
    }

    public ViewGroup getRootView() {
        return mFlRoot;
    }

    /**
     * 设置背景色，在根View
     */
    @ColorRes
    public int setBackgroudColor() {
        return R.color.white;
    }

    /**
     * 初始化LoadSir Calback
     *
     * @param loadBuilder
     */
    protected void initLoadSir(LoadSir.Builder loadBuilder) {
    }

    /**
     * 是否自动加载
     *
     * @return
     */
    public boolean autoLoad() {
        return true;
    }

    @Override
    public void loading() {
        // When ToolUtils.isNotFinish reports the activity as finished, the UI is left unchanged.
        if (ToolUtils.isNotFinish(activity())) {
            // No items means a full-page loading view; existing items stay visible with the
            // refresh spinner on top.
            if (adapter().isEmpty()) {
                if (mLoadService != null) {
                    // A custom Callback class returned here should have been added in initLoadSir;
                    // null means LoadingCallback.
                    Class<? extends Callback> callbackClass = setLoadingCallback(mLoadService);
                    if (callbackClass == null) {
                        mLoadService.showCallback(LoadingCallback.class);
                    } else {
                        mLoadService.showCallback(callbackClass);
                    }
                }
            } else {
                if (mSwipeRefreshLayout != null) {
                    // setRefreshing(true) only shows the spinner; SwipeRefreshLayout does not call
                    // its refresh listener for it, so no second load starts here.
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            }
        }
    }

    @Override
    public void firstLoadSuccess(boolean hasMoreData) {
        if (ToolUtils.isNotFinish(activity())) {
            if (mLoadService != null) {
                // Removes any state page, then lets the helper finish the refresh with the given
                // hasMoreData.
                mLoadService.showSuccess();
            }
            if (mLoadMoreHelper != null) {
                mLoadMoreHelper.refreshSuccess(hasMoreData);
            }
        }
    }

    @Override
    public void firstLoadEmpty() {
        if (ToolUtils.isNotFinish(activity())) {
            if (mLoadService != null) {
                // true from setEmptyCallback means the subclass showed its own empty page;
                // otherwise EmptyCallback is shown.
                if (!setEmptyCallback(mLoadService)) {
                    mLoadService.showCallback(EmptyCallback.class);
                }
            }
            if (mLoadMoreHelper != null) {
                // An empty first page ends the refresh as a success with no more data to load.
                mLoadMoreHelper.refreshSuccess(false);
            }
        }
    }

    @Override
    public void firstLoadError(String msg) {
        if (ToolUtils.isNotFinish(activity())) {
            // Empty list gives a full-page error carrying msg; a filled list keeps its items and
            // only shows a toast.
            if (adapter().isEmpty()) {
                if (mLoadService != null) {
                    if (!setErrorCallback(mLoadService, msg)) {
                        NetErrorCallback.showCallBack(mLoadService, msg);
                    }
                }
            } else {
                ToastUtils.get().shortToast(msg);
            }
            if (mLoadMoreHelper != null) {
                // Runs in both branches so the refresh indicator is always stopped.
                mLoadMoreHelper.refreshError(msg);
            }
        }
    }

    @Override
    public void loadMoreSuccess(boolean hasMoreData) {
        // No activity check here, unlike the first-load methods; only the helper null check
        // applies.
        if (mLoadMoreHelper != null) {
            mLoadMoreHelper.loadMoreSuccess(hasMoreData);
        }
    }

    @Override
    public void loadMoreError(String msg) {
        if (mLoadMoreHelper != null) {
            mLoadMoreHelper.loadMoreError(msg);
        }
    }

    /**
     * 自定义LoadSir 加载中的callback，返回null时使用默认的
     *
     * @param service @return
     */
    protected Class<? extends Callback> setLoadingCallback(LoadService service) {
        // null selects the default LoadingCallback in loading().
        return null;
    }


    /**
     * 是否需要自定义LoadSir 失败的callback
     *
     * @param msg
     * @return
     */
    protected boolean setErrorCallback(LoadService service, String msg) {
        // true means a custom error page was shown; false shows NetErrorCallback with msg.
        return false;
    }

    /**
     * 是否需要自定义LoadSir 为空的callback
     *
     * @return
     */
    protected boolean setEmptyCallback(LoadService service) {
        // true means a custom empty page was shown; false shows EmptyCallback.
        return false;
    }

    /**
     * 添加ItemDecoration
     *
     * @return
     */
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // Default null is handed to the helper's addItemDecoration as is.
        return null;
    }

    /**
     * 初始化Adapter
     *
     * @param adapter
     */
    protected abstract void initAdapter(MultiTypeAdapter adapter);

    /**
     * 是否开启下拉刷新
     *
     * @return
     */
    protected abstract boolean enablePullRefresh();

    /**
     * 是否开启设置上啦加载
     *
     * @return
     */
    protected abstract boolean enableLoadMore();
}
