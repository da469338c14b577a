/*
 * Shows a club screen with a title, a back button and two tabs, "全部" and "加入", over a pager
 * holding two fragments. initView wires the views and the tab listener, and initData builds the
 * pager pages. The listener casts pages out of dataLists by index, so it relies on
 * initMainViewPage having filled that list first. Picking the second tab asks for login, and when
 * either fragment reports a change, the joined page reloads. Every ClubContract.View callback is
 * empty, so presenter results that reach this activity are dropped.
 */
package com.calnovex.online.activity.club;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.calnovex.commonbase.base.BaseFragment;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.ViewPagerAdapter;
import com.calnovex.online.bean.ClubDetailBean;
import com.calnovex.online.bean.ClubListBean;
import com.calnovex.online.bean.ClubTopicBean;
import com.calnovex.online.bean.ClubTopicListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.TopicCommentListBean;
import com.calnovex.online.contract.ClubContract;
import com.calnovex.online.fragment.ClubAllFragment;
import com.calnovex.online.fragment.ClubJoinFragment;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.presenter.ClubPresenter;
import com.calnovex.online.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ClubActivity extends BaseMVPActivity<ClubPresenter> implements ClubContract.View, View.OnClickListener {

    private static final String TAG = "ClubActivity";
    private TextView tv_default_title;
    //俱乐部总布局
    private RelativeLayout rl_club_head;
    private XTabLayout rv_club_tab;
    private ImageView image_default_black;
    private NoScrollViewPager vp_main_club;
    /**
     * Pages of this activity instance; it is cleared and refilled each time the pager is set up.
     */
    private ArrayList<BaseFragment> dataLists = new ArrayList<>();
    private List<ClubListBean> mClubListBeanList=new ArrayList<>();
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_club;
    }


    @Override
    protected ClubPresenter createPresenter() {
        return new ClubPresenter();
    }


    @Override
    protected void initView() {

    }
    @Override
    public void onClick(View view) {
        // Only the back button is handled; any other clicked id falls through and does nothing.
        switch(view.getId()){
            case R.id.image_default_black:
                finish();
                break;
        }
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_default_title=findViewById(R.id.tv_default_title);
        vp_main_club=findViewById(R.id.vp_main_club);
        tv_default_title.setText("俱乐部");
        image_default_black=findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        rv_club_tab=findViewById(R.id.rv_club_tab);
        // Tabs are added in the same order as the pages in initMainViewPage, so tab position 0 and
        // 1 match pager pages 0 and 1.
        rv_club_tab.addTab(rv_club_tab.newTab().setText("全部"));
        rv_club_tab.addTab(rv_club_tab.newTab().setText("加入"));
        //切到“加入”页需要登录,数据有变化时刷新该页
        rv_club_tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The same position drives both the pager and the casts below, so tab order and
                // page order must stay in step.
                int position=tab.getPosition();
                vp_main_club.setCurrentItem(position);
                switch(position){
                    case 0:
                        break;
                    case 1:
                        // The pager has already moved to page 1 before this check, so a logged-out
                        // user sees the joined page behind the login screen.
                        if(UserLoginManager.getInstance().isLoggedin()) {
                            ClubAllFragment clubAllFragment=(ClubAllFragment)dataLists.get(0);
                            ClubJoinFragment clubJoinFragment=(ClubJoinFragment) dataLists.get(position);
                            // A change flagged by either fragment triggers one reloadData call per
                            // selection; only the all-page flag is cleared here.
                            if(clubAllFragment.IsChange()||clubJoinFragment.IsChange()){
                                clubAllFragment.setIsChange(false);
                                clubJoinFragment.reloadData();
                            }
                        }else{
                            UserLoginManager.getInstance().goToLogin(ClubActivity.this);
                        }
                        break;
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

    }
    @Override
    protected void initData() {
        super.initData();
        initMainViewPage();
    }


    /**
     * Builds fresh fragments each call, with index 0 as the all page and index 1 as the joined
     * page, the order the tab listener's casts expect.
     */
    private void initMainViewPage() {
        // Clear before adding, or the list would grow past two and the index-based casts would
        // pick up fragments from an earlier setup.
        dataLists.clear();
        dataLists.add(new ClubAllFragment());
        dataLists.add(new ClubJoinFragment());

        // The adapter is built on the activity's support fragment manager and then given dataLists
        // as its pages.
        ViewPagerAdapter homePageAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        homePageAdapter.setData(dataLists);
        vp_main_club.setAdapter(homePageAdapter);

        // A limit of 2 with only two pages keeps both fragments alive, so their change flags
        // survive tab switches.
        vp_main_club.setOffscreenPageLimit(2);

    }

    /**
     * Loading state is not shown on this screen; showLoading and hideLoading both do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Club list results are ignored here; the fragments show the lists.
     */
    @Override
    public void callBackClubList(List<ClubListBean> data) {

    }

    @Override
    public void callBackClubDetail(ClubDetailBean data) {

    }

    @Override
    public void callBackJoinOrQuit() {

    }

    @Override
    public void callBackTopicList(List<ClubTopicListBean> data) {

    }



    @Override
    public void callBackToken(OssBean ossBean) {

    }

    @Override
    public void publishSuccess(ClubTopicListBean bean) {

    }

    @Override
    public void callBackTopicDetail(ClubTopicBean bean) {

    }

    @Override
    public void callBackLike(boolean isSuccess) {

    }

    @Override
    public void callBackTopicCommentList(List<TopicCommentListBean> data) {

    }

    @Override
    public void callBackComment(TopicCommentListBean data) {

    }

    /**
     * Errors reported to this activity are ignored, with nothing shown to the user.
     */
    @Override
    public void callBackError(String errorInfo) {

    }


    /**
     * Delete results for topics and comments are both ignored here.
     */
    @Override
    public void callBackDelete(boolean flag) {

    }

    @Override
    public void callBackCommentDelete(boolean flag) {

    }

}
