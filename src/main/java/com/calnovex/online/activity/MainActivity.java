/*
 * Hosts the main screen: a four-page ViewPager driven by a bottom tab bar, an optional splash
 * overlay read from the disk cache, and a double-press exit. initView binds the views, runs
 * showSkip, builds the tabs and then the pages, and finally requests permissions and initializes
 * OneKeyUtil. showSkip shows a cached splash image for three seconds; tapping it routes on the
 * deserialized PreMoteBean to a web page or a detail screen. onNewIntent opens order lists when
 * the activity is reused with a startType extra. onBackPressed returns to the home tab before it
 * lets the app exit.
 */
package com.calnovex.online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseActivity;
import com.calnovex.commonbase.base.BaseFragment;
import com.calnovex.online.R;
import com.calnovex.online.activity.event.HotActivityDetails;
import com.calnovex.online.activity.good.SpecialActivity;
import com.calnovex.online.activity.me.MeOrderActivity;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.activity.scenic.ScenicDetailsActivity;
import com.calnovex.online.adapter.ViewPagerAdapter;
import com.calnovex.online.bean.PreMoteBean;
import com.calnovex.online.fragment.HomeFragment;
import com.calnovex.online.fragment.MeFragment;
import com.calnovex.online.fragment.RouteFragment;
import com.calnovex.online.fragment.ShoppingFragment;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.utils.OneKeyUtil;
import com.calnovex.online.utils.PermissionUtil;
import com.calnovex.online.utils.SerializeUtil;
import com.calnovex.online.utils.TabEntity;
import com.calnovex.online.utils.Util;
import com.calnovex.online.webview.WebRouter;

import java.io.File;
import java.util.ArrayList;

/**
 * 首页界面
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    private CommonTabLayout tabLayoutMain;
    private ViewPager viewPagerMain;
    private ImageView image_default_full;
    private RelativeLayout rl_skip;
    private ImageView image_skip;
    private TextView text_skip;
    /**
     * Promotion data for the splash tap. It stays null if the cached file is missing or cannot be
     * read, and then taps on the splash image do nothing.
     */
    private PreMoteBean preMoteBean;
    /**
     * Pages of this activity instance. initMainViewPage clears it before adding new fragments,
     * so a rebuilt pager does not pile up duplicates.
     */
    private ArrayList<BaseFragment> dataLists = new ArrayList<>();

    /**
     * mTitles, unselectedIcons and selectedIcons are read together by index in initTabLayout. They
     * must keep the same length, and the same order as the pages added in initMainViewPage.
     */
    private String[] mTitles = {"首页", "路书", "商城", "我的"};
    private int[] unselectedIcons = {R.mipmap.tab_home_unselect, R.mipmap.tab_route_unselect, R.mipmap.tab_mall_unselect, R.mipmap.tab_me_unselect};
    private int[] selectedIcons = {R.mipmap.tab_home_select, R.mipmap.tab_route_select, R.mipmap.tab_mall_select, R.mipmap.tab_me_select};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // A missing extra gives 0, which matches no branch. 2 opens the store's order page, 3 the
        // native MeOrderActivity, and 4 the scenery order list. Both web pages get the current
        // access token appended to the URL.
        int intenType = intent.getIntExtra("startType", 0);
        Log.e(TAG, "--onNewIntent---:" + intenType);
        if(intenType == 2){//跳转商城
            String baseUrl = "https://store.travelapp.example/#/pages/myorders/index?token=";
            String url = baseUrl + UserLoginManager.getInstance().getAccess_token();
            Log.e(TAG, baseUrl);
            WebRouter.url(url, null, null, false).jump(mContext);
        }

        if(intenType == 3){

            Intent orderListIntent = new Intent(this,MeOrderActivity.class);
            startActivity(orderListIntent);
        }

        if(intenType == 4){
            String baseUrl = "https://scenery.travelapp.example/tcscenery/#/orderlist?token=";
            String url = baseUrl
                    + UserLoginManager.getInstance().getAccess_token() + "&channel=taotutu";
            Log.e(TAG, baseUrl);
            WebRouter.url(url, null, null, false).jump(mContext);
        }
    }

    @Override
    protected void initData(){
        super.initData();
    }

    private void showSkip() {
        String filePath = Util.getDiskCachePath(mContext);
        try {
            // Any failure is only printed, so preMoteBean keeps its earlier value, which is null
            // on first use.
            preMoteBean = (PreMoteBean) SerializeUtil.deserializeFromFile(filePath + "/PreMoteBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("TAG", "preMoteBean:" + preMoteBean);

        String skipImageUrl = Util.getDiskCachePath(mContext) + "/Main/splash.jpg";
        File skipImg = new File(skipImageUrl);
        //判断文件是否存在
        if (skipImg.exists()) {
            // The overlay is shown only when the splash file exists. It hides itself after 3000
            // ms, or at once when text_skip is tapped.
            rl_skip.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_skip.setVisibility(View.GONE);
                }
            }, 3000);
            text_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_skip.setVisibility(View.GONE);
                }
            });
            //缓存与图片绑定
            Glide.with(mContext).load(skipImageUrl)
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .skipMemoryCache(true)//不允许内存和磁盘缓存,避免相同的url不更新的情况
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(image_skip);

            image_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With data present, a tap always hides the overlay. An empty otherId stops
                    // there, and one starting with "http" opens directly in the web view. Any
                    // other value is treated as an id and routed by type.
                    if (preMoteBean != null) {
                        rl_skip.setVisibility(View.GONE);
                        String otherId = preMoteBean.getOtherId();
                        if (TextUtils.isEmpty(otherId)) {
                            return;
                        }
                        if (otherId.startsWith("http")) { //直接加载URL
                            WebRouter.url(otherId, null, null, false).jump(mContext);

                        } else {
                            int type = preMoteBean.getType();
                            // Each native destination receives otherId under its own extra key:
                            // routeId, sceneryId, specialId or activityId. Types outside 0 to 5 do
                            // nothing.
                            switch (type) {
                                case 0: //路书
                                    Intent intent = new Intent(mContext, ItineraryMapMainActivity.class);
                                    intent.putExtra("routeId", preMoteBean.getOtherId());
                                    mContext.startActivity(intent);
                                    break;
                                case 1: //景点
                                    Intent intent1 = new Intent(mContext, ScenicDetailsActivity.class);
                                    intent1.putExtra("sceneryId", preMoteBean.getOtherId());
                                    mContext.startActivity(intent1);
                                    break;
                                case 2: //酒店
                                    // The hotel page URL is built from the id, the current access
                                    // token and a fixed channel parameter.
                                    String hotelUrl = "https://hotel.travelapp.example/view/hotel/detail?hotelId="
                                            + preMoteBean.getOtherId() + "&access-token="
                                            + UserLoginManager.getInstance().getAccess_token() + "&channel=taotutu";
                                    WebRouter.url(hotelUrl, null, null, false).jump(mContext);
                                    break;
                                case 3:
                                    Intent goodIntent = new Intent(mContext, SpecialActivity.class);
                                    goodIntent.putExtra("specialId", preMoteBean.getOtherId());
                                    mContext.startActivity(goodIntent);

                                    break;
                                case 4:
                                    // Articles are the only web jump that passes a title and the
                                    // cover image, and the only one with true as the last
                                    // argument.
                                    WebRouter.url(preMoteBean.getOtherId(), "文章", preMoteBean.getCover(), true).jump(mContext);
                                    break;
                                case 5:
                                    Intent intent5 = new Intent(mContext, HotActivityDetails.class);
                                    intent5.putExtra("activityId", preMoteBean.getOtherId());
                                    mContext.startActivity(intent5);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            });
        } else {
            rl_skip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        super.initView(savedInstanceState);
        image_default_full = (ImageView) findViewById(R.id.image_default_full);
        viewPagerMain = (ViewPager) findViewById(R.id.vp_main);
        StatusBarUtil.setTranslucentForImageView(this, 0, image_default_full);
        StatusBarUtil.setLightMode(this);

        rl_skip = (RelativeLayout) findViewById(R.id.rl_skip);
        image_skip = (ImageView) findViewById(R.id.image_skip);
        text_skip = (TextView) findViewById(R.id.text_skip);
        // Runs before the tabs and pages are built, so the overlay is set up as soon as its views
        // are bound.
        showSkip();

        tabLayoutMain = (CommonTabLayout) findViewById(R.id.ctb_main);
        initTabLayout();
        initMainViewPage();

        //权限获取
        PermissionUtil.getPermission(this);
        OneKeyUtil.getInstance(this, false);
    }

    /**
     * 初始化底部标签
     */
    private void initTabLayout(){
        for (int i = 0; i < mTitles.length; i++) {
            // Pairs each title with the selected and unselected icon at the same index.
            mTabEntities.add(new TabEntity(mTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
        tabLayoutMain.setTabData(mTabEntities);
        tabLayoutMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab index equals page index because the titles and fragments are listed in the
                // same order.
                viewPagerMain.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * view pager 显示碎片
     */
    private void initMainViewPage() {
        dataLists.clear();
        dataLists.add(new HomeFragment());
        dataLists.add(new RouteFragment());
        dataLists.add(new ShoppingFragment());
        dataLists.add(new MeFragment());
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.setData(dataLists);
        viewPagerMain.setAdapter(viewPagerAdapter);
        // A limit of 4 with four pages keeps every fragment alive once it is created, so switching
        // tabs does not recreate them.
        viewPagerMain.setOffscreenPageLimit(4);
    }

    @Override
    public void onBackPressed() {
        // lastTime starts at 0, so the first press always takes this branch. Off the home tab, a
        // press only jumps back to tab 0. On the home tab it shows a toast and records the time.
        // Example: a toast at t and a second press at t+1500 ms exits; a second press at t+2500 ms
        // shows the toast again.
        if (System.currentTimeMillis() - lastTime > EXIT_TIME) {
            if(tabLayoutMain.getCurrentTab() != 0) {
                //回到主页
                viewPagerMain.setCurrentItem(0);
                // The pager and the tab bar are both set, so they show the same page.
                tabLayoutMain.setCurrentTab(0);
            }
            else {
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                lastTime = System.currentTimeMillis();
            }

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Time of the last exit-hint toast in milliseconds, and 0 until the first one.
     */
    private long lastTime;
    private final int EXIT_TIME = 2000;


}
