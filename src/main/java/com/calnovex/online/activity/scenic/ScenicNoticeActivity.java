/*
 * Shows a scenic spot's visitor notes as two tabbed pages: the scenery detail bean passed in the
 * launching Intent is split into an introduction page and a booking-notes page made from the user
 * notes plus the traffic guide. initView(Bundle) binds the header, tab bar and pager and styles
 * the status bar. initData reads the bean, builds the tabs and pages, and relies on tab_title and
 * vp_scenic already being bound, so it must run after initView(Bundle). Selecting a tab moves the
 * pager to the same index. With no bean in the Intent the tabs still appear, but the pager gets no
 * adapter.
 */
package com.calnovex.online.activity.scenic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseFragment;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.mvp.IPresenter;
import com.calnovex.online.R;
import com.calnovex.online.adapter.ViewPagerAdapter;
import com.calnovex.online.bean.SceneryDetailBean;
import com.calnovex.online.fragment.ReservationNoticeFragment;
import com.calnovex.online.fragment.ScenicNoticeFragment;
import com.calnovex.online.widget.NoScrollViewPager;

import java.util.ArrayList;

public class ScenicNoticeActivity extends BaseMVPActivity implements  View.OnClickListener{
    private static final String TAG = "ScenicNoticeActivity";

    private XTabLayout tab_title;
    private NoScrollViewPager vp_scenic;
    /**
     * Tab labels in page order: index 0 is the introduction fragment and index 1 is the
     * booking-notes fragment added in initData, so a tab position can be used directly as a pager
     * item.
     */
    private final String[] mSeasonTitles = {"景点详情", "预定须知"};
    private TextView tv_default_title;
    private ImageView image_default_black;
    private ImageView image_default_full;
    private RelativeLayout rl_scenic_note_head;
    private SceneryDetailBean sceneryDetailBean;



    /**
     * 存放Fragment的数据集合
     */
    private ArrayList<BaseFragment> dataLists = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scenic_notice;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("游客须知");
        image_default_black  = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        rl_scenic_note_head = findViewById(R.id.rl_scenic_note_head);
        image_default_full = findViewById(R.id.image_default_full);
        // Makes the status bar translucent at alpha 0 over the header image and requests light
        // status-bar mode, so the header reads as full-bleed under the bar.
        StatusBarUtil.setTranslucentForImageView(this, 0,image_default_full);
        StatusBarUtil.setLightMode(this);
        tab_title = findViewById(R.id.tab_title);
        vp_scenic = findViewById(R.id.vp_scenic);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is registered with this listener in initView(Bundle), so no other
        // view id can arrive here.
        if (view.getId() == R.id.image_default_black) {
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        //防止重复添加
        dataLists.clear();
        // Read as a Parcelable under the "sceneryDetailBean" key; it is null when the caller did
        // not put one in, and the page setup below is then skipped.
        sceneryDetailBean = getIntent().getParcelableExtra("sceneryDetailBean");

        // One tab per title, added in array order so that tab positions line up with the fragments
        // in dataLists.
        for (int i = 0; i < mSeasonTitles.length; i++) {
            //给TabLayout添加tab
            tab_title.addTab(tab_title.newTab().setText(mSeasonTitles[i]));
        }
        // Only selection is acted on; tapping tab 1 calls setCurrentItem(1) and shows the booking
        // notes, while unselect and reselect do nothing.
        tab_title.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                //定位tab点击事件，根据选择的tab切换到不同的页面
                int position = tab.getPosition();
                //通过ViewPager切换到不同的页面
                vp_scenic.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // Fragments and the adapter are built only when the bean was supplied; otherwise vp_scenic
        // keeps no adapter and shows nothing under the tabs.
        if (sceneryDetailBean!=null) {
            //初始化Fragment
            ScenicNoticeFragment scenicNoticeFragment = ScenicNoticeFragment.newInstance(sceneryDetailBean.getSceneryDetailIntroduce());
            ReservationNoticeFragment reservationNoticeFragment = ReservationNoticeFragment.newInstance(sceneryDetailBean.getUserNotes(),sceneryDetailBean.getSceneryTrafficGuide());
            dataLists.add(scenicNoticeFragment);
            dataLists.add(reservationNoticeFragment);

            //给ViewPager添加内容
            ViewPagerAdapter homePageAdapter = new ViewPagerAdapter(getSupportFragmentManager());
            //给Adapter设置数据源
            homePageAdapter.setData(dataLists);
            vp_scenic.setAdapter(homePageAdapter);
            // With exactly two pages, a limit of 2 keeps both fragments alive, so switching tabs
            // does not recreate them.
            vp_scenic.setOffscreenPageLimit(2);
        }
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter: everything shown comes from the Intent, so the loading callbacks below
        // have nothing to do.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
