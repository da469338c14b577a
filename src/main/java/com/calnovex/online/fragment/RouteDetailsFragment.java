/*
 * Shows one route book, passed in through the fragment arguments, as a vertical list of day
 * sections. Around the list sit a strip of day tabs, like and favourite toggles, a share popup and
 * a button that opens the route's package. newInstance packs the RouteDetail and the isUserRoute
 * flag into a Bundle; initView binds views and listeners, and initData reads the arguments, sets
 * the icons from the route's flags, builds the adapter and adds one tab per day. Tabs and list
 * stay in step both ways: selecting a tab tells the adapter which day to show, and the adapter's
 * onTabClick selects the matching tab. Like and favourite taps only send a request to the
 * presenter, and the flags and icons flip later in callBackRouteLike and callBackRouteCollect.
 */
package com.calnovex.online.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPFragment;
import com.calnovex.online.R;
import com.calnovex.online.activity.good.GoodDetailActivity;
import com.calnovex.online.adapter.RouteDetailsAdapter;
import com.calnovex.online.bean.CollectBean;
import com.calnovex.online.bean.RouteBanner;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.RouteDetail;
import com.calnovex.online.bean.RouteLabelBean;
import com.calnovex.online.contract.RouteContract;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.manager.WeChatShareManager;
import com.calnovex.online.presenter.RoutePresenter;
import com.calnovex.online.utils.KeyBoardUtils;
import com.calnovex.online.widget.PopupShare;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RouteDetailsFragment extends BaseMVPFragment<RoutePresenter> implements RouteContract.View, View.OnTouchListener, View.OnClickListener {

    /**
     * Kept as a field so the scroll listener can ask it for the first visible item position.
     */
    LinearLayoutManager linearLayoutManager;
    private final static String TAG = "RouteDetailsFragment";
    private RecyclerView rv_route_details;
    private ImageView image_top, image_back, image_route_share, image_collect_pic, image_dianzan_pic;
    private XTabLayout xl_route_day_tab;
    private HorizontalScrollView hsl_xl_route_day_tab;
    RouteDetailsAdapter routeDetailsAdapter;
    /**
     * Read from the arguments in initData before the adapter is built, because
     * initRouteDetailsAdapter passes it to the adapter.
     */
    boolean isUserRoute;
    /**
     * Set in initData from the arguments; the click, touch and share handlers dereference it
     * directly, so they assume initData found a route.
     */
    private RouteDetail routeDetail;
    /**
     * Mirror the current favourite and like state: seeded from the route in initData, inverted by
     * each presenter callback, and read by the handlers to choose between sending "cancel" and an
     * empty action.
     */
    private boolean isCollect = false, isLike = false;
    private LinearLayout ll_image_collect, ll_image_dianzan;
    private RelativeLayout rl_route_detail_head;
    private Button button_set_meal;

    /**
     * Stores the route as a Serializable under "RouteDetail" and the flag under "isUserRoute";
     * initData reads back the same keys, so the two places must use the same strings.
     */
    public static RouteDetailsFragment newInstance(RouteDetail bean, boolean isUserRoute) {
        Log.e(TAG, "distance:" + bean);
        RouteDetailsFragment routeDetailsFragment = new RouteDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("RouteDetail", bean);
        bundle.putBoolean("isUserRoute", isUserRoute);
        routeDetailsFragment.setArguments(bundle);
        return routeDetailsFragment;
    }

    @Override
    protected RoutePresenter createPresenter() {
        return new RoutePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_route_details;
    }

    @Override
    protected void initView(View view) {
        int height = KeyBoardUtils.getStatusBarHeight(getActivity());
        Log.e(TAG, "initView height: =" + height);
        rv_route_details = view.findViewById(R.id.rv_route_details);
        button_set_meal = view.findViewById(R.id.button_set_meal);
        xl_route_day_tab = view.findViewById(R.id.xl_route_day_tab);
        hsl_xl_route_day_tab = view.findViewById(R.id.hsl_xl_route_day_tab);
        image_back = view.findViewById(R.id.image_back);
        image_route_share = view.findViewById(R.id.image_route_share);
        ll_image_dianzan = view.findViewById(R.id.ll_image_dianzan);
        ll_image_collect = view.findViewById(R.id.ll_image_collect);
        rl_route_detail_head = view.findViewById(R.id.rl_route_detail_head);
        // The status bar is made translucent over image_top below, so the header row is pushed
        // down by the status bar height to keep its buttons out from under the bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_route_detail_head.getLayoutParams();
        layoutParams.topMargin = height;
        rl_route_detail_head.setLayoutParams(layoutParams);
        image_top = view.findViewById(R.id.image_top);
        image_collect_pic = view.findViewById(R.id.image_collect_pic);
        image_dianzan_pic = view.findViewById(R.id.image_dianzan_pic);
        // Alpha 0 lets the cover image draw under a fully clear status bar; the scroll listener
        // switches to a white bar once the list has scrolled past the first item and restores this
        // mode when it comes back.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, image_top);
        StatusBarUtil.setDarkMode(getActivity());
        // Back and share act through onTouch on finger lift, while like, favourite and the package
        // button go through onClick.
        image_back.setOnTouchListener(this);
        image_route_share.setOnTouchListener(this);
        ll_image_dianzan.setOnClickListener(this);
        ll_image_collect.setOnClickListener(this);
        button_set_meal.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Like and favourite need a logged-in user; without one the login screen is opened and no
        // request is sent.
        switch (view.getId()) {
            case R.id.ll_image_dianzan:
                if (UserLoginManager.getInstance().isLoggedin()) {
                    // An already liked route sends "cancel" and an unliked one sends an empty
                    // action; isLike itself is changed only when callBackRouteLike runs.
                    if (isLike) {
                        presenter.routeBookLike(routeDetail.getRouteId(), "cancel");
                    } else {
                        presenter.routeBookLike(routeDetail.getRouteId(), "");
                    }
                } else {
                    UserLoginManager.getInstance().goToLogin(mContext);
                }
                break;
            case R.id.ll_image_collect:
                if (UserLoginManager.getInstance().isLoggedin()) {
                    if (isCollect) {
                        presenter.routeBookCollect(routeDetail.getRouteId(), "cancel");
                    } else {
                        presenter.routeBookCollect(routeDetail.getRouteId(), "");
                    }
                } else {
                    UserLoginManager.getInstance().goToLogin(mContext);
                }
                break;
            case R.id.button_set_meal:
                // With no package id the tap does nothing; initData also hides this button in that
                // case.
                String goodId = routeDetail.getGid();
                //跳转到套餐链接
                if (!TextUtils.isEmpty(goodId)) {
                    Intent intent = new Intent(mContext, GoodDetailActivity.class);
                    intent.putExtra("goodId", goodId);
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP triggers an action, and every event returns true, so these views consume
        // the whole gesture.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.image_back:
                    getActivity().finish();
                    return true;
                case R.id.image_route_share:
                    //显示分享界面
                    PopupShare popupShare = new PopupShare(getActivity());
                    popupShare.show(R.id.image_back, false);
                    popupShare.setShareListener(new PopupShare.onShareListener() {
                        @Override
                        public void OnShareType(int shareType) {
                            // Observable.just emits the cover path, observeOn moves the map step
                            // onto the io scheduler, and Glide's blocking submit(300, 300).get()
                            // loads the cover fitted within 300 by 300 there; with no later
                            // observeOn, the subscriber also runs on that io thread.
                            Observable.just(routeDetail.getCoverPath())
                                    .observeOn(Schedulers.io())
                                    .map(s -> Glide.with(mContext)
                                            .asBitmap()
                                            .load(s)
                                            .fitCenter()
                                            .submit(300, 300).get())
                                    .subscribe(bitmap -> {
                                        //缩小图片大小
                                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                                        //微信分享工具类
                                        WeChatShareManager shareManager = WeChatShareManager.getInstance(mContext);
                                        //分享的参数
                                        WeChatShareManager.ShareContentWebPage mShareContentWebPage = (WeChatShareManager.ShareContentWebPage) shareManager.getShareContentWebPage(routeDetail.getTitle(), null, "https://routes.example/share/#/routeBook?id=" + routeDetail.getRouteId(), scaleBitmap);
                                        //调用分享接口进行分享//参数（分享对象，分享到）
                                        shareManager.shareByWebChat(mShareContentWebPage, shareType);
                                    }, error -> {//加载图片失败返回

                                        // A failed load or share only prints the stack trace; the
                                        // user sees nothing.
                                        error.printStackTrace();
                                    });
                        }
                    });
                    return true;
                case R.id.ll_image_collect:
                    if (isCollect) {
                        presenter.routeBookCollect(routeDetail.getRouteId(), "cancel");
                    } else {
                        presenter.routeBookCollect(routeDetail.getRouteId(), "");
                    }
                    return true;
                case R.id.ll_image_dianzan:
                    if (isLike) {
                        presenter.routeBookLike(routeDetail.getRouteId(), "cancel");
                    } else {
                        presenter.routeBookLike(routeDetail.getRouteId(), "");
                    }
                    return true;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    protected void initData() {
        // Without a route in the arguments setup stops here, so the icons, adapter, tabs and
        // package button are left as the layout made them.
        routeDetail = (RouteDetail) getArguments().getSerializable("RouteDetail");
        if (routeDetail == null) {
            return;
        }
        isUserRoute = getArguments().getBoolean("isUserRoute");
        if (isUserRoute) {//用户自己的路书不显示分享
            image_route_share.setVisibility(View.GONE);
        }
        // Flags and icons are seeded from the same route values so the first tap sends the action
        // that matches what the user sees.
        isLike = routeDetail.isLike();
        isCollect = routeDetail.isFav();
        if (routeDetail.isLike()) {
            image_dianzan_pic.setImageResource(R.drawable.icon_dianzan_true);
        } else {
            image_dianzan_pic.setImageResource(R.drawable.icon_dianzan);
        }
        if (routeDetail.isFav()) {
            image_collect_pic.setImageResource(R.drawable.icon_collect_true);
        } else {
            image_collect_pic.setImageResource(R.drawable.icon_collect);
        }
        initRouteDetailsAdapter(routeDetail);
        List<String> xlTabTitles = new ArrayList<>();
        // Each day i gets the title DAY.(i+1), so three days give DAY.1, DAY.2 and DAY.3; an
        // exception while reading the days is caught, leaving only the titles built before it.
        try {
            for (int i = 0; i < routeDetail.getRouteDay().size(); i++) {
                String string = "DAY." + (i + 1);
                xlTabTitles.add(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int indext = 0; indext < xlTabTitles.size(); indext++) {
            xl_route_day_tab.addTab(xl_route_day_tab.newTab().setText(xlTabTitles.get(indext)));
        }
        // Tab 0 is selected before the listener below is attached, so this first selection is not
        // sent to the adapter; the try keeps setup going when the strip has no tabs.
        try {
            xl_route_day_tab.getTabAt(0).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A tab's position is used directly as the day index, the same index the adapter reports
        // back through onTabClick.
        xl_route_day_tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                routeDetailsAdapter.changeTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // Without a package id the button becomes INVISIBLE, keeping its space in the layout, and
        // its text and background are swapped as well.
        String goodId = routeDetail.getGid();
        if (TextUtils.isEmpty(goodId)) {
            button_set_meal.setVisibility(View.INVISIBLE);
            button_set_meal.setText("暂无套餐");
            button_set_meal.setBackground(mContext.getDrawable(R.drawable.shape_no_register_bg));
        }
    }

    /**
     * Builds a vertical list over the whole route and wires two links back to this fragment: the
     * adapter's onTabClick selects the matching tab, and a scroll listener restyles the header.
     */
    private void initRouteDetailsAdapter(RouteDetail bean) {
        routeDetailsAdapter = new RouteDetailsAdapter(bean, getContext(), isUserRoute);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_route_details.setLayoutManager(linearLayoutManager);
        rv_route_details.setAdapter(routeDetailsAdapter);
        routeDetailsAdapter.setMeListener(new RouteDetailsAdapter.MeListener() {
            @Override
            public void onTypeClick(int position) {

            }

            @Override
            public void onFirstPosition(int position) {

            }

            @Override
            public void onTabClick(int position) {
                // Only a different position is selected, and that selection then reaches
                // changeTabSelect through the tab listener set in initData.
                if (position != xl_route_day_tab.getSelectedTabPosition()) {
                    xl_route_day_tab.getTabAt(position).select();//跳转到点击第几个item
                }
            }

            @Override
            public void onTypeFocus(int postion, boolean isFocus) {
            }
        });
        rv_route_details.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //第一个可见的item position
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                Log.e(TAG, "firstPosition:" + firstPosition);
                // Item 0 is treated as the cover: while it is the first visible item the header is
                // transparent with white icons and no tab strip, and from item 1 on the tab strip
                // shows and the header and status bar turn white with dark icons. This runs on
                // every scroll callback, so the styling is reapplied each time.
                if (firstPosition >= 1) {
                    hsl_xl_route_day_tab.setVisibility(View.VISIBLE);
                    rl_route_detail_head.setBackgroundColor(getResources().getColor(R.color.white));
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white), 0);
                    StatusBarUtil.setLightMode(getActivity());
                    image_back.setImageResource(R.drawable.icon_left_arrow);
                    image_route_share.setImageResource(R.drawable.icon_share_black);
                } else {
                    hsl_xl_route_day_tab.setVisibility(View.GONE);
                    rl_route_detail_head.setBackgroundColor(getResources().getColor(R.color.transparent));
                    StatusBarUtil.setTranslucentForImageView(getActivity(), 0, image_top);
                    image_back.setImageResource(R.drawable.icon_left_arrow_white);
                    image_route_share.setImageResource(R.drawable.icon_share_white);
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackRouteBook(List<RouteBookListBean> listBeans) {

    }

    @Override
    public void callBackRouteBanner(List<RouteBanner> listBeans) {

    }

    @Override
    public void callBackRouteBookDetail(RouteDetail listBeans, boolean isUserRoute) {
    }

    @Override
    public void callBackRouteBookCollectList(List<CollectBean> listBeans) {

    }

    @Override
    public void callBackRouteCollect() {
        // Inverts the flag and icon without reading any result, so the new state is just the
        // opposite of the one the request was built from.
        if (isCollect) {
            isCollect = false;
            image_collect_pic.setImageResource(R.drawable.icon_collect);
        } else {
            isCollect = true;
            image_collect_pic.setImageResource(R.drawable.icon_collect_true);
        }
    }

    @Override
    public void callBackRouteLike() {
        // Same toggle as callBackRouteCollect, applied to the like flag and icon.
        if (isLike) {
            isLike = false;
            image_dianzan_pic.setImageResource(R.drawable.icon_dianzan);
        } else {
            isLike = true;
            image_dianzan_pic.setImageResource(R.drawable.icon_dianzan_true);
        }
    }

    @Override
    public void callBackRouteLabel(List<RouteLabelBean> routeLabelBeans) {

    }

    /**
     * Errors leave the flags and icons as they were, so a failed toggle keeps the previous state
     * on screen.
     */
    @Override
    public void callError(int errorCode, String errorInfo) {

    }
}
