/*
 * Shows a home feed with a banner block on top, then route and travel rows, loaded page by page
 * into one shared Items list that the MultiTypeAdapter renders by bean class. A refresh loads the
 * banners first and then page 1 of the list, and onInit fires one refresh itself at the end;
 * pulling up loads the next page. A scroll listener keeps one row, at position_play, marked with
 * playTag 1, clears the mark once that row is more than half out of view, and picks a new row when
 * scrolling stops. Header taps open search, a QR scanner whose result arrives in onActivityResult,
 * and a city picker, while lifecycle callbacks pause, resume and release GSYVideoManager playback.
 */
package com.calnovex.online.business.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.frame.event.EventCenter;
import com.calnovex.online.router.EasyRouter;
import com.calnovex.online.router.OnActivityResultListener;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.utils.GsonUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.activity.ActivityCityPicker;
import com.calnovex.online.business.activity.ActivityQRCode;
import com.calnovex.online.business.activity.ActivityQRLogin;
import com.calnovex.online.business.activity.ActivitySearchMain;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.HomeBannerBean;
import com.calnovex.online.item.pojo.HomeBannersBean;
import com.calnovex.online.item.pojo.HomeListBean;
import com.calnovex.online.item.pojo.QrShowBean;
import com.calnovex.online.ui.fragment.FragmentBind;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * The layout named here supplies every BindView field below, and FragmentHome1_ViewBinding fills
 * those fields from it.
 */
@ContentView(R.layout.fragment_home1)
public class FragmentHome1 extends FragmentBind {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Wraps the same Items instance as the items field, so code edits items and then calls a
     * notify method instead of handing the adapter a new list.
     */
    private MultiTypeAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;

    ArrayList<HomeBannerBean> images = new ArrayList<>();
    /**
     * 1-based number of the last list page requested: reset to 1 on refresh, raised on load-more,
     * and stepped back when a later page fails.
     */
    int page = 1;
    int orderBy = 1;
    /**
     * After any page-1 load, index 0 holds homeBannersBean, followed by each page's routes and
     * then its travels in arrival order; position_play indexes into this list.
     */
    Items items = new Items();

    /**
     * One holder is reused across refreshes; setResult swaps its banner list, so the same object
     * goes back in at index 0 each time.
     */
    HomeBannersBean homeBannersBean = new HomeBannersBean();

    @Override
    protected void onInit() {
        mAdapter = new MultiTypeAdapter(items);
        // Rows are matched to providers by bean class, so a page's RoutesBean, TravelsBean and the
        // banner holder can share one list.
        mAdapter.register(HomeListBean.RoutesBean.class, new NormalProvider.HomeProvider(activity()));
        mAdapter.register(HomeListBean.TravelsBean.class, new NormalProvider.HomeTravelProvider(activity()));
        mAdapter.register(HomeBannersBean.class, new NormalProvider.BannerProvider(activity()));

        linearLayoutManager = new LinearLayoutManager(activity());
        rvHome.setLayoutManager(linearLayoutManager);
        rvHome.setAdapter(mAdapter);
        ((SimpleItemAnimator) rvHome.getItemAnimator()).setSupportsChangeAnimations(false); //去除刷新动画

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same as ++page; the counter goes up before the request and is stepped back if
                // that request fails.
                page = ++page;
                getData(orderBy + "", page + "");
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list page is not fetched here: getBanner requests page 1 only after the
                // banners arrive.
                page = 1;
                getBanner();
            }
        });

        // Shows the stored city, which the city picker result in onViewClicked overwrites.
        tvCity.setText(UserHelper.getCity());
        rvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // 停止滚动状态
                        // looperFlag is non-zero only after onScrolled has cleared the current
                        // row, or at start when it is 2, so a stop that follows no such scroll
                        // leaves position_play unchanged.
                        if (isLooper && looperFlag != 0) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            switch (looperFlag) {
                                case 1:
                                    // Flag 1 means the row left through the bottom. Example:
                                    // position_play 6 with last visible row 6 gives 5, while last
                                    // visible 8 gives 7, the row just above the bottom edge.
                                    int lastItem = layoutManager.findLastVisibleItemPosition();
                                    if (lastItem == position_play) {
                                        position_play -= 1;
                                    } else {
                                        position_play = lastItem - 1;
                                    }
                                    break;
                                case 2:
                                    // Flag 2 means the row left through the top. Example: first
                                    // visible row 4 gives position_play 5; if row 4 was already
                                    // position_play, it moves on by one to 5 as well.
                                    int firstItem = layoutManager.findFirstVisibleItemPosition();
                                    if (firstItem == position_play) {
                                        position_play += 1;
                                    } else {
                                        position_play = firstItem + 1;
                                    }
                                    break;
                            }
                            // Per the casts, view type -2 is handled as a TravelsBean row and -1
                            // as a RoutesBean row; any other type, such as the banner, gets no
                            // playTag change.
                            if (mAdapter.getItemViewType(position_play) == -2) {
                                HomeListBean.TravelsBean travelsBean = ((HomeListBean.TravelsBean) items.get(position_play));
                                travelsBean.setPlayTag(1);
                                mAdapter.notifyItemChanged(position_play);
                            } else if (mAdapter.getItemViewType(position_play) == -1) {
                                HomeListBean.RoutesBean travelsBean = ((HomeListBean.RoutesBean) items.get(position_play));
                                travelsBean.setPlayTag(1);
                                mAdapter.notifyItemChanged(position_play);
                            }
                            // Clearing the flag makes later stops ignore this row until another
                            // scroll clears it.
                            looperFlag = 0;
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isLooper starts true and is the gate for all of this tracking.
                if (!isLooper) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The lookup gives null when the row has no laid-out view, so nothing is measured
                // for rows outside the list's current views.
                View childAt = layoutManager.findViewByPosition(position_play);
                if (childAt == null) {
                    return;
                }

                int[] screenRv;
                int[] screenOrder;
                int rv_top;
                int rv_bottom;
                // Both locations are in screen coordinates and only the vertical index is used, so
                // the row and list edges can be compared directly.
                screenRv = ScreenUtils.getViewScreenLocation(rvHome);
                rv_top = screenRv[1];
                rv_bottom = rv_top + rvHome.getHeight();

                screenOrder = ScreenUtils.getViewScreenLocation(childAt);
                int order_top = screenOrder[1];
                int order_bottom = order_top + childAt.getHeight();
                if (dy > 0) { // 向上
                    // The row must be more than half hidden above the list top. Example: row
                    // height 400 and list top at 100 with row top at -150 gives 250 hidden, which
                    // is over 200, so the tag is cleared.
                    if (rv_top > order_top && rv_top - order_top > childAt.getHeight() * 1.0f / 2) {
                        if (mAdapter.getItemViewType(position_play) == -2) {
                            HomeListBean.TravelsBean travelsBean = ((HomeListBean.TravelsBean) items.get(position_play));
                            travelsBean.setPlayTag(0);
                            mAdapter.notifyItemChanged(position_play);
                        } else if (mAdapter.getItemViewType(position_play) == -1) {
                            HomeListBean.RoutesBean travelsBean = ((HomeListBean.RoutesBean) items.get(position_play));
                            travelsBean.setPlayTag(0);
                            mAdapter.notifyItemChanged(position_play);
                        }
                        looperFlag = 2;
                    }
                } else if (dy < 0) { // 向下
                    // The same half-height rule as above, applied where the row's bottom passes
                    // below the list's bottom edge.
                    if (order_bottom > rv_bottom && order_bottom - rv_bottom > childAt.getHeight() * 1.0f / 2) {
                        if (mAdapter.getItemViewType(position_play) == -2) {
                            HomeListBean.TravelsBean travelsBean = ((HomeListBean.TravelsBean) items.get(position_play));
                            travelsBean.setPlayTag(0);
                            mAdapter.notifyItemChanged(position_play);
                        } else if (mAdapter.getItemViewType(position_play) == -1) {
                            HomeListBean.RoutesBean travelsBean = ((HomeListBean.RoutesBean) items.get(position_play));
                            travelsBean.setPlayTag(0);
                            mAdapter.notifyItemChanged(position_play);
                        }
                        looperFlag = 1;
                    }
                }
            }
        });

        // Triggers the onRefresh listener above, which runs the first banner and page-1 load.
        refreshLayout.autoRefresh();
    }

    private void getBanner() {
        Api.homeBannerList(getHttpTaskKey(), new OnLoadListener<ArrayList<HomeBannerBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String message, ArrayList<HomeBannerBean> result) {
                // Both are finished because either a refresh or a load-more may be the one in
                // progress.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The list is rebuilt here with only the banner holder, and getData("1", "1") then
                // fills page 1 after it.
                items.clear();
                homeBannersBean.setResult(result);
                items.add(homeBannersBean);
                mAdapter.notifyDataSetChanged();
                getData("1", "1");
            }

            @Override
            public void onError(int code, String message) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public boolean showToastError() {
                return false;
            }
        });
    }

    private void getData(String order_by, String page) {
        // The page parameter shadows the field of the same name, which is why onError writes
        // FragmentHome1.this.page.
        Api.getHomeList(getHttpTaskKey(), page, "7", new OnLoadListener<HomeListBean>() {
            @Override
            public void onSuccess(String message, HomeListBean result) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 reply replaces the whole list, keeping only the banner holder at the
                // top; later pages are appended.
                if ("1".equals(page)) {
                    items.clear();
                    items.add(homeBannersBean);
                }
                items.addAll(result.getRoutes());
                items.addAll(result.getTravels());


                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Only a failed later page rolls the counter back. Example: a load-more to page 3
                // fails, page returns to 2, and the next pull asks for 3 again.
                if (!"1".equals(page) && FragmentHome1.this.page > 1) {
                    FragmentHome1.this.page--;
                }
            }
        });
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

    @Override
    public void onHandleEvent(String event, EventCenter eventCenter) {
        super.onHandleEvent(event, eventCenter);
        switch (event) {
            case "LoginSuccess":
                // Reloads the list and banners; the banner success also requests page 1 once more,
                // and whichever page-1 reply arrives rebuilds the list from the banner holder.
                getData("1", "1");
                getBanner();
                break;
        }
    }

    @OnClick({R.id.ll_search, R.id.ll_qrcode, R.id.ll_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                EasyRouter.of(activity()).className(ActivitySearchMain.class).jump();
                break;
            case R.id.ll_qrcode:
                // Android 6.0 (API 23) and above needs the camera permission granted at runtime
                // before scanning; if it is denied, nothing happens.
                if (Build.VERSION.SDK_INT >= 23) {
                    AndPermission.with(activity())
                            .runtime()
                            .permission("android.permission.CAMERA")
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {//获取相应权限执行操作
                                    Intent intent = new Intent(activity(), ActivityQRCode.class);
                                    // Request code 0 is the case that onActivityResult reads the
                                    // scan outcome from.
                                    startActivityForResult(intent, 0);
                                }
                            }).onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {//拒绝授予权限执行操作

                        }
                    }).start();
                } else {
                    // Below API 23 the scanner opens at once, and its result also returns under
                    // request code 0.
                    Intent intent = new Intent(activity(), CaptureActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.ll_city:
                // The picker's answer comes back through this listener, not through
                // onActivityResult.
                EasyRouter.of(activity()).className(ActivityCityPicker.class).with("Type", true).jump(new OnActivityResultListener() {
                    @Override
                    public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                        // Only an OK result is used; the "City" extra is shown and stored through
                        // UserHelper so onInit shows it again later.
                        if (resultCode == activity().RESULT_OK) {
                            String name = data.getStringExtra("City");
                            tvCity.setText(name);
                            UserHelper.setCity(name);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A cancelled scan may come back with no Intent or no extras, so both are checked
                // before reading.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // result_type 1 carries the decoded text in "result_string", and 2 reports a
                    // failed decode; any other value is ignored.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        Toast.makeText(activity(), "解析结果:" + result, Toast.LENGTH_LONG).show();
                        QrShowBean qrShowBean = GsonUtils.jsonToBean(result, QrShowBean.class);
                        if (qrShowBean != null && "login".equals(qrShowBean.getType())) {
                            // Only a parsed bean whose type is "login" opens the QR login screen,
                            // with its content passed as "Id"; other codes stop after the toast.
                            EasyRouter.of(activity()).className(ActivityQRLogin.class).with("Id", qrShowBean.getContent()).jump();
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(activity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    //循环到的item的位置
    private int position_play = 1;
    private boolean isLooper = true;
    /**
     * 0 means no pending move, 1 means the tracked row left through the bottom, and 2 means it
     * left through the top; it starts at 2, so the first stop marks the row after the first
     * visible one.
     */
    private int looperFlag = 2;

    //暂停播放
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onInVisible() {
        // Hiding the fragment without pausing the host (see onInVisible) also pauses playback.
        super.onInVisible();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video GSYVideoManager holds, once the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

}
