/*
 * Fetches the data for the home and discovery screens and hands each result to the view held in
 * viewRef. Each request method reads the login header map from UserLoginManager.getHttpHeader()
 * (getUserInfo passes the access token instead), obtains a service from create(), and registers
 * the call with an observer. Most calls go through addSubscribe with a BaseObserver, and the OSS
 * token call goes through addSubscribeDefault with a DefaultObserver. Each onSuccess forwards its
 * typed payload to one matching view callback, such as callBackHomeBanner or callPreMote.
 * getArticle and getHotActivity route failures through onMeError, which turns them into an error
 * code and message for callError.
 */
package com.calnovex.online.presenter;

import android.util.Log;

import com.calnovex.commonbase.base.BaseObserver;
import com.calnovex.commonbase.base.DefaultObserver;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.manager.TaotutuManager;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.HomeService;
import com.calnovex.online.apiservice.LoginService;
import com.calnovex.online.apiservice.RouteService;
import com.calnovex.online.bean.ArticleBean;
import com.calnovex.online.bean.HomeBanner;
import com.calnovex.online.bean.HotActivityBean;
import com.calnovex.online.bean.HotActivityListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.PreMoteBean;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.RouteLabelBean;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.contract.HomeContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    private static final String TAG = "HomePresenter";

    //首页轮播
    @Override
    public void getHomeBanner() {
        // Sends only the login header map and passes the received banner list to
        // callBackHomeBanner unchanged.
        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> params = userLoginManager.getHttpHeader();
        addSubscribe(create(HomeService.class).getHomeBanner(params), new BaseObserver<List<HomeBanner>>(){
            @Override
            protected void onSuccess(List<HomeBanner> bannerBeen) {
                viewRef.get().callBackHomeBanner(bannerBeen);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //待选目的地
    @Override
    public void getRootLabels() {
        // The query starts as the single entry hot=true and is passed through
        // TaotutuManager.getParam. The map that call returns becomes the first argument to
        // getRouteLabels, and the login header map becomes the second.
        HashMap<String,String> param = new HashMap<>();
        param.put("hot","true");
        HashMap<String, String> params = TaotutuManager.getInstance().getParam(param);
        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> params2 = userLoginManager.getHttpHeader();

        addSubscribe(create(RouteService.class).getRouteLabels(params, params2), new BaseObserver<List<RouteLabelBean>>() {
            @Override
            protected void onSuccess(List<RouteLabelBean> data) {
                Log.e(TAG, "onSuccess: "+data );
                viewRef.get().callBackRouteLabel(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    //获取热门文章列表
    @Override
    public void getArticle(int page, int size) {
        // Both numbers are sent as decimal strings in the query map, so page 1 and size 10 become
        // page="1" and size="10". The header map is passed as a separate argument.
        HashMap<String ,String > maps=new HashMap<>();
        maps.put("page",String.valueOf(page));
        maps.put("size",String.valueOf(size));
        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> params = userLoginManager.getHttpHeader();
        addSubscribe(create(HomeService.class).getInformation(maps,params),new BaseObserver<List<ArticleBean>>(){

            @Override
            protected void onSuccess(List<ArticleBean> data) {
                viewRef.get().callBackArticle(data);
            }

            @Override
            public void onError(Throwable e) {
                onMeError(e);
            }
        });
    }

    //精品路书
    @Override
    public void getRouteBookList(int page, int size, int type,String keyword,String city,String labels) {
        // All six entries are put without checks, so a null keyword, city or labels still becomes
        // a key with a null value in the HashMap. Numbers become strings by concatenation, so page
        // 2, size 20 and type 1 give "2", "20" and "1".
        HashMap<String,String> params = new HashMap<>();
        params.put("page",page+"");
        params.put("size", size+"");
        params.put("type",type+"");
        params.put("keyword",keyword);
        params.put("city",city);
        params.put("labels",labels);
        Log.e(TAG, "HomePresenter: getRouteBookList");
        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> params2 = userLoginManager.getHttpHeader();

        addSubscribe(create(HomeService.class).getRouteBookList(params,params2), new BaseObserver<List<RouteBookListBean>>() {
            @Override
            protected void onSuccess(List<RouteBookListBean> data) {
                viewRef.get().callBackRouteBook(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    //热门活动
    @Override
    public void getHotActivity() {
        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> params = userLoginManager.getHttpHeader();
        addSubscribe(create(HomeService.class).getHotActivity(params),new BaseObserver<HotActivityBean>(){
            @Override
            protected void onSuccess(HotActivityBean data) {
                viewRef.get().callBackHotActivity(data);
            }

            @Override
            public void onError(Throwable e) {
                onMeError(e);
            }
        });
    }

    /**
     * The cast succeeds only for an ApiException, whose errcode and errmsg go to callError. Any
     * other Throwable, such as a network IOException, makes the cast throw ClassCastException, and
     * the catch turns that into code -200 with the fixed message 未知错误.
     */
    public void onMeError(Throwable e){
        try {
            ApiException abApiException=(ApiException) e;
            viewRef.get().callError(abApiException.getErrcode(),abApiException.getErrmsg());
        }catch (Exception e1){
            viewRef.get().callError(-200,"未知错误");
        }
    }

    //热门活动列表
    @Override
    public void getHotActivityList(int page, int pageSize) {
        // Unlike getArticle, the page and page size are passed to getHotActivityList as separate
        // int arguments next to the header map, not inside a query map.
        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> params = userLoginManager.getHttpHeader();
        addSubscribe(create(HomeService.class).getHotActivityList(params,page,pageSize),new BaseObserver<List<HotActivityListBean>>(){
            @Override
            protected void onSuccess(List<HotActivityListBean> data) {
                Log.e("okhttp","HotActivityBean"+data);
                viewRef.get().callBackHotActivityList(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void getOSSToken() {
        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> heads = userLoginManager.getHttpHeader();
        // The stsSign entry is added to the map returned by getHttpHeader, so it is sent along
        // with the login headers.
        heads.put("stsSign","YOUR_STS_SIGN");
        // This call goes through addSubscribeDefault with a DefaultObserver, not the addSubscribe
        // and BaseObserver pair used by the other requests here. The OssBean result goes to
        // callBackToken.
        addSubscribeDefault(create(HomeService.class).getOssToken(heads),new DefaultObserver<OssBean>(){
            @Override
            protected void onSuccess(OssBean ossBean) {

                viewRef.get().callBackToken(ossBean);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //发现页
    @Override
    public void getPreMote() {
        // Sends only the login header map and passes the PreMoteBean result to callPreMote.
        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> heads = userLoginManager.getHttpHeader();
        addSubscribe(create(HomeService.class).getPreMote(heads),new BaseObserver<PreMoteBean>(){
            @Override
            protected void onSuccess(PreMoteBean data) {
                viewRef.get().callPreMote(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {
        // Authenticates with the access token from UserLoginManager instead of the header map.
        // Failures go to callGetUserInfoError using the same ApiException-or-fallback rule as
        // onMeError, with code -200 and 未知错误 when the error is not an ApiException.
        addSubscribe(create(LoginService.class).getUserInfo(UserLoginManager.getInstance().getAccess_token()),new BaseObserver<UserInfoBean>(){
            @Override
            protected void onSuccess(UserInfoBean Data) {
            }

            @Override
            public void onError(Throwable e) {
                try {
                    ApiException abApiException=(ApiException) e;
                    viewRef.get().callGetUserInfoError(abApiException.getErrcode(),abApiException.getErrmsg());
                }catch (Exception e1){
                    viewRef.get().callGetUserInfoError(-200,"未知错误");
                }
            }
        });
    }
}
