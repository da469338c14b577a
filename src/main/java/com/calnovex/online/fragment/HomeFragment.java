/*
 * Drives the home screen. It routes taps on the header views to other screens, fills one vertical
 * RecyclerView through HomeAdapter, and asks HomePresenter for banners, route books, hot
 * activities, articles, route labels, user info, an OSS token and a promotion record. Each request
 * comes back through a HomeContract.View callback, which hands the data to a matching adapter init
 * method or stores it. Articles are paged with pageNo: pull-to-refresh resets it to 1, load-more
 * raises it, and callError rolls it back after a failed load-more. The callbacks use homeAdapter
 * and srlHomeMain, both of which initView creates.
 */
package com.calnovex.online.fragment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.calnovex.commonbase.base.BaseMVPFragment;
import com.calnovex.online.MyApp;
import com.calnovex.online.R;
import com.calnovex.online.activity.common.CityActivity;
import com.calnovex.online.activity.common.QRCodeActivity;
import com.calnovex.online.activity.common.SearchActivity;
import com.calnovex.online.adapter.HomeAdapter;
import com.calnovex.online.bean.ArticleBean;
import com.calnovex.online.bean.HomeBanner;
import com.calnovex.online.bean.HotActivityBean;
import com.calnovex.online.bean.HotActivityListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.PreMoteBean;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.RouteLabelBean;
import com.calnovex.online.contract.HomeContract;
import com.calnovex.online.helper.AMapHelper;
import com.calnovex.online.helper.OssHelper;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.presenter.HomePresenter;
import com.calnovex.online.utils.BitmapUtil;
import com.calnovex.online.utils.FileUtils;
import com.calnovex.online.utils.SerializeUtil;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.utils.Util;
import com.calnovex.online.widget.PopupIssue;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMVPFragment<HomePresenter> implements HomeContract.View,  View.OnTouchListener {
    private static final String TAG = "HomeFragment";



    /**
     * Current article page, starting at 1. callBackArticle and callBackRouteBook also read it to
     * decide whether to replace their lists or append to them.
     */
    private int pageNo = 1;


    RecyclerView rvHomeMain;
    HomeAdapter homeAdapter;
    //    主页 显示问题
    ImageView imageHomeShowIssue;
    //    选择城市 下拉框
    ImageView image_down_city;
    //    主页的搜索框
    TextView etHomeSearch;
    //    选择城市
    TextView tv_city;
    //    主页的二维码
    ImageView image_qr_code;
    //    全部旅游的搜索
    ImageView image_all_search;

    SmartRefreshLayout srlHomeMain;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {


        rvHomeMain = view.findViewById(R.id.rv_home_main);
        imageHomeShowIssue = view.findViewById(R.id.image_home_show_issue);
        image_down_city = view.findViewById(R.id.image_down_city);
        etHomeSearch = view.findViewById(R.id.et_home_search);
        tv_city = view.findViewById(R.id.tv_city);
        image_qr_code = view.findViewById(R.id.image_qr_code);
        image_all_search = view.findViewById(R.id.image_all_search);

        // 主页 显示问题
        imageHomeShowIssue.setOnTouchListener(this);
//    选择城市 下拉框
        tv_city.setOnTouchListener(this);
        image_down_city.setOnTouchListener(this);
//    搜索框
        etHomeSearch.setOnTouchListener(this);
//    二维码
        image_qr_code.setOnTouchListener(this);
//    全部旅游的搜索
        image_all_search.setOnTouchListener(this);

        srlHomeMain = view.findViewById(R.id.srl_home_main);

        // This footer's spinner stays visible until callBackArticle or callError calls
        // finishLoadMore.
        srlHomeMain.setRefreshFooter(new ClassicsFooter(getActivity()));
        srlHomeMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                 // The counter rises before the request, so callBackArticle sees a page above 1
                 // and appends. If the load fails while still loading, callError lowers it again.
                 pageNo++;
                 presenter.getArticle(pageNo,10);
            }
        });
        srlHomeMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The counter is reset before any request is sent, so the article and route book
                // callbacks clear their lists instead of appending. Banners, route books and hot
                // activities are always fetched from their first page with fixed sizes; only
                // articles follow pageNo.
                pageNo = 1;
                presenter.getArticle(pageNo,10);
                presenter.getHomeBanner();
                presenter.getRouteBookList(1,10,2,"","","");
                presenter.getHotActivityList(1,3);
            }
        });


        initAdapter();


    }





    /**
     * 初始化适配器
     */
    private void initAdapter() {
        homeAdapter = new HomeAdapter(getActivity());
        LinearLayoutManager lineViewpager = new LinearLayoutManager(getActivity());
        lineViewpager.setOrientation(RecyclerView.VERTICAL);
        rvHomeMain.setLayoutManager(lineViewpager);
        //去掉刷新闪屏
        rvHomeMain.setItemAnimator(null);
        rvHomeMain.setAdapter(homeAdapter);
    }

    /**
     * Sends the first round of home requests. On the first load pageNo is still 1, so the article
     * and route book callbacks start from empty lists.
     */
    public void getDataList(){
//        初始化标签color
        presenter.getRootLabels();
        presenter.getUserInfo();
        LatLng meLatLng = AMapHelper.getMeLatLng();
        String location = meLatLng.longitude+","+meLatLng.latitude;
        presenter.getHomeBanner();//轮播图数据
        presenter.getRouteBookList(1,10,2,"","","");//精品路书
        presenter.getHotActivityList(1,3);//热门活动数据
        presenter.getArticle(pageNo,10); //热点资讯数据
    }

    @Override
    protected void initData() {
        // The handler is bound to the calling thread's looper. The first data load waits 500 ms,
        // the OSS token is requested at once, and the promotion record follows after 5000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataList();
            }
        }, 500);
        //获取阿里云存储token
        presenter.getOSSToken();

        //获取预约信息图
        //    获取启动图
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getPreMote();
            }
        }, 5000);


    }






    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger-up event navigates, so one tap opens one screen rather than one per down
        // or move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
//        主页的问题
            if (v.getId() == R.id.image_home_show_issue) {
                PopupIssue popupIssue = new PopupIssue(getActivity());
                popupIssue.show(R.id.image_home_show_issue);
                return true;
            }
//      选择城市的 下拉框
            if (v.getId() == R.id.image_down_city) {
                Intent intent = new Intent(getActivity(), CityActivity.class);
                startActivity(intent);
                return true;

            }
//      选择城市的 textview
            if (v.getId() == R.id.tv_city) {
                Intent intent = new Intent(getActivity(), CityActivity.class);
                startActivity(intent);
                return true;

            }

//        主页的搜索
            if (v.getId() == R.id.et_home_search) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                return true;

            }

//        二维码
            if (v.getId() == R.id.image_qr_code) {
                Intent intent = new Intent(getActivity(), QRCodeActivity.class);
                startActivity(intent);
                return true;


            }

//        全部旅游的搜索
            if (v.getId() == R.id.image_all_search) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Opens the same search screen as the search box, but adds a searchType extra of
                // "all".
                intent.putExtra("searchType", "all");
                startActivity(intent);

            }


        }
        // Returning true consumes every touch event, including down and move, so the views' own
        // onTouchEvent handling never runs.
        return true;
    }

    //    精品路书
    List<RouteBookListBean> dataList = new ArrayList<>();

    @Override
    public void callBackRouteBook(List<RouteBookListBean> listBeans) {
        // The route book list is cleared only while the article counter is 1, so a refresh
        // replaces it and any other state adds to it. A null response leaves the existing items in
        // place.
        if(pageNo==1){
            dataList.clear();
        }
        if (listBeans != null) {
            dataList.addAll(listBeans);
        }
        homeAdapter.initBoutiqueRouteViewHolder(dataList);

    }

    @Override
    public void callBackHotActivity(HotActivityBean listBeans) {
        // This callback only logs the hot activity response; the displayed activities come from
        // callBackHotActivityList.
        Log.e(TAG, "listBeans:" + listBeans);
    }

    List<ArticleBean> articleBeanList = new ArrayList<>();
    @Override
    public void callBackArticle(List<ArticleBean> listBeans) {
        if(pageNo==1){
            articleBeanList.clear();
        }
        if(listBeans !=null){
            articleBeanList.addAll(listBeans);
        }
        // isUpdate tells the adapter whether the list grew or was rebuilt. After a refresh, pageNo
        // is 1 and isUpdate is false; after one load-more, pageNo is 2 and isUpdate is true.
        boolean isUpdate = true;
        if(pageNo==1){
            isUpdate = false;
        }
        Log.e(TAG, "isUpdate:" + isUpdate+",pageNo:"+pageNo);
        homeAdapter.initArticleViewHolder(articleBeanList,isUpdate);
        // Both indicators are stopped whichever gesture started the request; finishing one that is
        // not running has no visible effect.
        srlHomeMain.finishLoadMore();
        srlHomeMain.finishRefresh();
    }

    @Override
    public void callBackToken(OssBean ossBean) {
        Log.e(TAG, "callBackToken");
        // OSS setup runs on a new background thread and uses the key id, secret and security token
        // from the response.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OssHelper.initOss(getContext(), ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
            }
        }).start();
    }

    @Override
    public void callBackHomeBanner(List<HomeBanner> listBeans) {
        Log.e(TAG, "callBackHomeBanner:" + listBeans);
        homeAdapter.initRotationViewHolder(listBeans);
    }

    @Override
    public void callError(int type,String errorInfo){
        Log.e(TAG, "callError:" +errorInfo);
        ToastUtils.get().shortToast("网络或者其他错误");
        // The counter rolls back only during an active load-more. For example, if page 3 fails
        // while Loading, pageNo returns to 2, so the next pull asks for page 3 again. A failed
        // refresh on page 1 leaves the counter unchanged.
        if (pageNo > 1 && srlHomeMain.getState() == RefreshState.Loading) {
            pageNo--;
        }
        srlHomeMain.finishLoadMore();
        srlHomeMain.finishRefresh();
    }

    @Override
    public void callBackHotActivityList(List<HotActivityListBean> listBeans) {
        homeAdapter.initHotActivityHolder(listBeans);
    }

    //        主页预约
    @Override
    public void callPreMote(PreMoteBean preMoteBean) {
        // A non-null record is serialized to PreMoteBean in the disk cache directory, and its
        // cover image is downloaded and saved through BitmapUtil. A null record deletes that
        // cached file and Main/splash.jpg. Any exception is printed and swallowed, so the screen
        // carries on.
        try {
            Log.e(TAG, "callPreMote:" + preMoteBean);
            String diskCachePath = Util.getDiskCachePath(mContext);
            File cacheBean = null;//缓存数据
            File appDir = null; //  SD 卡图片数据缓存
            if (preMoteBean != null) {
                //        序列化保存
                SerializeUtil.serializeToFile(preMoteBean, diskCachePath + "/PreMoteBean");
                //    保存图片到本地
                Observable.just(preMoteBean.getCover())
                        .observeOn(Schedulers.io())
                        .map(s -> Glide.with(mContext)
                                .asBitmap()
                                .load(s)
                                .fitCenter()
                                .submit()
                                .get())
                        .subscribe(result -> {
                                    Log.e(TAG, "saveMyBitmap:" );
                                    BitmapUtil.saveMyBitmap(mContext, result);
                                },
                                error -> error.printStackTrace());

            } else {
                //        删除缓存

                appDir = new File(diskCachePath, "Main/splash.jpg");
                Log.e(TAG, "appDir:" + appDir.getAbsolutePath());
                FileUtils.delete(appDir);

                cacheBean = new File(diskCachePath, "PreMoteBean");
                Log.e(TAG, "cacheBean:" + cacheBean.getAbsolutePath());
                FileUtils.delete(cacheBean);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callGetUserInfoError(int errorCode, String errorInfo) {
        // Only error code -1 marks the user as logged out, with null data; every other code is
        // ignored.
        if(errorCode==-1){
           UserLoginManager.getInstance().setLoggedin(false,null);
        }
    }

    @Override
    public void callBackRouteLabel(List<RouteLabelBean> routeLabelBeans) {
        // Each label's background colour is stored in MyApp's colour map, keyed by the label text.
        // A null list changes nothing, and an exception stops the loop for the labels that remain.
        if(routeLabelBeans!=null){
            try {
                MyApp myApp = MyApp.getInstance();
                for(RouteLabelBean routeLabelBean:routeLabelBeans){
                    myApp.setLabelColorMap(routeLabelBean.getLabel(),routeLabelBean.getBgColor());
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

}
