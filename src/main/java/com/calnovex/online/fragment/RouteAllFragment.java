/*
 * Lists route books under a banner and a label tab row, loading ten at a time through
 * RoutePresenter. initData requests labels and banners and starts location lookup. The label
 * callback then loads the list, and callBackRouteBook merges each result into dataList. pageNo and
 * the filters currentCity, currentLabels and dayNum are shared by pull-to-refresh, load-more, the
 * adapter's filter callbacks and the city picker result. Every filter change resets pageNo to 1,
 * and callError steps back a failed load-more page.
 */
package com.calnovex.online.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.calnovex.commonbase.base.BaseMVPFragment;
import com.calnovex.online.MyApp;
import com.calnovex.online.R;
import com.calnovex.online.activity.common.CityActivity;
import com.calnovex.online.adapter.RouteAllAdapter;
import com.calnovex.online.bean.CollectBean;
import com.calnovex.online.bean.RouteBanner;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.RouteDetail;
import com.calnovex.online.bean.RouteLabelBean;
import com.calnovex.online.bean.SelectBean;
import com.calnovex.online.contract.RouteContract;
import com.calnovex.online.helper.AMapHelper;
import com.calnovex.online.helper.AMapLocationHelper;
import com.calnovex.online.presenter.RoutePresenter;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.PopupLoading;
import com.calnovex.online.widget.PopupSelect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RouteAllFragment extends BaseMVPFragment<RoutePresenter> implements RouteContract.View {

    static final String TAG = "RouteAllFragment";
    private PopupLoading mLoadingDialog;
    private SmartRefreshLayout refreshLayoutRouteAll;
    private RecyclerView rvRouteAll;
    RouteAllAdapter routeAllAdapter;
    /**
     * Day-count filter set by onSelectDay. It is empty until the user picks one and is sent as is
     * with every list request.
     */
    private  String dayNum = "";

    /**
     * City filter. It starts as the saved route city and is replaced by the located or picked city
     * with 市 removed.
     */
    private String currentCity = "";
    /**
     * Theme filter built by onSelectTheme from the adapter's selection string minus its last
     * character. Empty means no theme filter.
     */
    private String currentLabels = "";


    /**
     * 1-based page index. When it is 1 the next result replaces dataList; higher values append to
     * it.
     */
    int pageNo = 1;
    /**
     * Accumulates every page loaded since the last page-1 result. The whole list is handed to the
     * adapter each time.
     */
    List<RouteBookListBean> dataList = new ArrayList<>();
    /**
     * Request code for the CityActivity launch, matched again in onActivityResult.
     */
    private final static int RESULT_CODE_CITY = 833;

    @Override
    protected RoutePresenter createPresenter() {
        return new RoutePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_route_all;

    }

    @Override
    protected void initView(View rootView) {

        refreshLayoutRouteAll = rootView.findViewById(R.id.refreshLayout_route_all);
        rvRouteAll = rootView.findViewById(R.id.rv_route_all);

        refreshLayoutRouteAll.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayoutRouteAll.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request so getDataList asks for the next
                // page. callError steps it back if that request fails.
                pageNo++;
                getDataList();
            }
        });
        refreshLayoutRouteAll.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads labels and banners as well, not only the first page of the
                // list.
                pageNo = 1;
                presenter.getRootLabels();
                presenter.getRouteBookBanner();
                getDataList();
            }
        });
        // Must run after the views are found, since it binds rvRouteAll and creates the adapter
        // that the callbacks below use.
        initRouteAll();

    }

    private void initRouteAll() {
        //默认城市取上次保存的路线城市
        currentCity = MyApp.getInstance().getRouteCity();

        routeAllAdapter = new RouteAllAdapter(getActivity(),getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRouteAll.setLayoutManager(linearLayoutManager);
        rvRouteAll.setAdapter(routeAllAdapter);

        routeAllAdapter.setListener(new RouteAllAdapter.MeListener() {
            @Override
            public void onTypeClick(int position) {
            }

            @Override
            public void onTypeTabClick(int position) {
            }

            @Override
            public void onTypeFocus(int position, boolean hasFocus) {
            }

            @Override
            public void onTypeDianZanClick(int position, String mRouteId) {
            }

            @Override
            public void onTypeCollectClick(int position, String mRouteId) {
            }

            @Override
            public void onSelectTheme(String select) {
                if (!TextUtils.isEmpty(select)) {
                    // Drops the final character of the selection string, so a selection of "xyz"
                    // sends "xy" as the label filter.
                    currentLabels = select.substring(0, select.length()-1);
                    Log.e(TAG, "currentLabels:" + currentLabels);
                    pageNo = 1;
                    // Filter-driven requests pass 1 as the third argument and true as the last
                    // one, whereas getDataList passes -1 and false.
                    presenter.getRouteBookList( pageNo,  10, 1, "", currentCity, currentLabels, dayNum, true);
                } else {
                    pageNo = 1;
                    currentLabels = "";
                    presenter.getRouteBookList( pageNo,  10, 1, "", currentCity, currentLabels, dayNum, true);
                }
            }

            @Override
            public void onSelectDay(String daynum) {
                // A new day filter restarts paging at page 1 and keeps the current city and
                // labels.
                dayNum = daynum;
                pageNo = 1;
                presenter.getRouteBookList( pageNo,  10, 1, "", currentCity, currentLabels, dayNum, true);
            }

            @Override
            public void onSelectCity() {
                Intent intent = new Intent(mContext, CityActivity.class);
                // The activity is started from the fragment rather than its activity, so the
                // result is delivered to this fragment's onActivityResult.
                RouteAllFragment.this.startActivityForResult(intent, RESULT_CODE_CITY);
            }

        });
    }

    private void popupSelect(View view, ArrayList<SelectBean> dataList, int theme) {
        // The popup's third argument is true for every theme except PopupSelect.TYPE_HOT.
        PopupSelect popupSelect = new PopupSelect(getActivity(), dataList, theme != PopupSelect.TYPE_HOT, theme);
        popupSelect.show(view);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_CODE_CITY) {
            //RESULT OK 值是-1
            if (resultCode == Activity.RESULT_OK) {
                String city = data.getStringExtra("city");
                Log.e(TAG, "---city:" + city);
                if (!TextUtils.isEmpty(city)) {
                    // Every 市 character is removed, so a picked "X市" becomes "X". The stripped
                    // name is saved as the route city and the tab holder is refreshed before page
                    // 1 is requested.
                    currentCity = city.replace("市", "");
                    MyApp.getInstance().setRouteCity(currentCity);
                    routeAllAdapter.updateTabLayoutViewHolder();
                    pageNo = 1;
                    presenter.getRouteBookList( pageNo,  10, 1, "", currentCity, currentLabels, dayNum, true);

                }
            }
        }
    }

    @Override
    protected void initData() {
        presenter.getRootLabels();
        presenter.getRouteBookBanner();
        // The location callback saves the raw city name as both the route and the scenic city. If
        // the name is non-empty, it overwrites the route city with the stripped form and reloads
        // page 1.
        AMapLocationHelper.getInstance(getContext()).start(new AMapLocationHelper.OnLocationCallback() {
            @Override
            public void onCityInfo(String city, String address, String cityCode, LatLng latLng, String aoiName) {
                Log.e(TAG, "City:" + city + ",Longitude:" + latLng.longitude + ", Latitude:" + latLng.latitude + ", address:" + address);
                MyApp myApp = MyApp.getInstance();
                myApp.setRouteCity(city);
                myApp.setScenicCity(city);

                if (!TextUtils.isEmpty(city)) {
                    currentCity = city.replace("市", "");
                    MyApp.getInstance().setRouteCity(currentCity);
                    routeAllAdapter.updateTabLayoutViewHolder();
                    pageNo = 1;
                    presenter.getRouteBookList( pageNo,  10, 1, "", currentCity, currentLabels, dayNum, false);

                }


            }
        });

    }


    @Override
    public void showLoading() {
        // The loading popup is created once and reused. show is skipped while it is already
        // visible, so a repeat showLoading call does nothing.
        if (mLoadingDialog == null) {
            mLoadingDialog = new PopupLoading(getActivity());
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show(R.id.rv_route_all);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Requests the current pageNo with the current filters. The answer arrives in
     * callBackRouteBook or in callError.
     */
    public void getDataList() {
        LatLng meLatLng = AMapHelper.getMeLatLng();
        String location = meLatLng.longitude + "," + meLatLng.latitude;
        presenter.getRouteBookList( pageNo,  10, -1, "", currentCity, currentLabels, dayNum, false);
    }

    @Override
    public void callBackRouteBook(List<RouteBookListBean> listBeans) {
        // Page 1 clears dataList before adding, so a refresh or filter change replaces the list. A
        // null result adds nothing but still updates the adapter and ends both the refresh and
        // load-more animations.
        if (pageNo == 1) {
            dataList.clear();
        }
        if (listBeans != null) {
            dataList.addAll(listBeans);
        }
        // Later pages go through updateRouteViewHolder and page 1 through initRouteViewHolder,
        // both with the whole accumulated list.
        if (pageNo > 1) {
            routeAllAdapter.updateRouteViewHolder(dataList);
        } else {
            routeAllAdapter.initRouteViewHolder(dataList);
        }
        refreshLayoutRouteAll.finishLoadMore();
        refreshLayoutRouteAll.finishRefresh();
    }

    @Override
    public void callBackRouteBanner(List<RouteBanner> listBeans) {

        Log.e(TAG, "listBeans:" + listBeans);
        routeAllAdapter.initRotationViewHolder(listBeans);
    }

    @Override
    public void callBackRouteBookDetail(RouteDetail listBeans, boolean isPrivate) {

    }

    @Override
    public void callBackRouteBookCollectList(List<CollectBean> listBeans) {

    }

    @Override
    public void callBackRouteCollect() {

    }

    @Override
    public void callBackRouteLike() {

    }

    @Override
    public void callBackRouteLabel(List<RouteLabelBean> routeLabelBeans) {
        // Each label's background color is stored in MyApp, keyed by label, before the tab row is
        // built. The list load below also runs when the labels are null or this step throws, so
        // every label result is followed by a list request.
        if (routeLabelBeans != null) {
            try {
                MyApp myApp = MyApp.getInstance();
                for (RouteLabelBean labelBean : routeLabelBeans) {
                    myApp.setLabelColorMap(labelBean.getLabel(),labelBean.getBgColor());
                }
                routeAllAdapter.initTabLayoutViewHolder(routeLabelBeans);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getDataList();
    }

    @Override
    public void callError(int errorCode, String errorInfo) {
        ToastUtils.get().shortToast("网络或者其他错误");
        // Only a failed load-more rolls pageNo back. For example, page 3 failing while the footer
        // is loading returns pageNo to 2, so the next load-more retries page 3; a failed refresh
        // leaves it at 1.
        if (pageNo > 1 && refreshLayoutRouteAll.getState() == RefreshState.Loading) {
            pageNo--;
        }
        refreshLayoutRouteAll.finishLoadMore();
        refreshLayoutRouteAll.finishRefresh();
    }
}
