/*
 * Home shell: a ViewPager holds four fragment pages, switched by a bottom bar whose middle entry
 * opens ActivityWrite instead. It reacts to app-wide events: "LoginDead" goes to ActivityStack,
 * login and logout refresh the unread count, and "Push" fetches and stores the count and shows a
 * toast when it is positive. Key presses go to the visible fragment first. Back is handled by
 * BackTools, with a tip asking for a second press.
 */
package com.calnovex.online.business.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;

import com.fast.frame.event.EventCenter;
import com.calnovex.online.router.EasyRouter;
import com.fast.frame.ui.activity.ActivityStack;
import com.fast.frame.ui.activity.ContentView;
import com.fast.frame.ui.fragment.BaseLazyFragment;
import com.fast.library.adapter.viewpager.ViewPageInfo;
import com.fast.library.adapter.viewpager.ViewPagerAdapter;
import com.fast.library.tools.BackExit;
import com.fast.library.tools.BackTools;
import com.fast.library.tools.ToastUtils;
import com.fast.library.utils.NumberUtils;
import com.fast.library.utils.ToolUtils;
import com.fast.library.view.DisableViewPager;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.calnovex.online.R;
import com.calnovex.online.business.fragment.FragmentCommunity;
import com.calnovex.online.business.fragment.FragmentHome1;
import com.calnovex.online.business.fragment.FragmentMe;
import com.calnovex.online.business.fragment.FragmentNearBy;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.helper.PgyUpdateHelper;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.ui.ActivityCommon;
import com.calnovex.online.ui.view.BottomLayout;

import java.util.ArrayList;

@ContentView(R.layout.activity_main)
public class ActivityMain extends ActivityCommon {
    @BindView(R.id.view_pager)
    DisableViewPager mViewPager;// ViewPager
    @BindView(R.id.bottom_layout)
    BottomLayout bottomLayout;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();// 标签
    private ViewPagerAdapter mViewPagerAdapter;

    /**
     * Added in onResume and removed in onPause, so page changes are followed only while this
     * screen is in front.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            setCurrentPage(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    };

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

    @Override
    public void onHandleEvent(String eventName, EventCenter eventCenter) {
        super.onHandleEvent(eventName, eventCenter);
        switch (eventName) {
            case "LoginDead":
                ActivityStack.create().finishOtherActivity(ActivityMain.class);
                break;
            case "LoginSuccess":
            // Login and logout both fall through to the same unread-count refresh.
            case "LoginOut":
                refreshUI();
                break;
            case "Push":
                Api.unReadNumber(getHttpTaskKey(), "", new OnLoadListener<String>() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // Parsed from mResponse's data, with 0 as the fallback.
                        int count = NumberUtils.toInt(mResponse.getData(), 0);
                        UserHelper.saveUnreadMsgCount(count);
                        // The toast appears only if the activity is still alive when the response
                        // arrives, and only for a positive count.
                        if (ToolUtils.isNotFinish(activity())) {
                            if (count > 0) {
                                ToastUtils.get().shortToast("您有" + count + "条消息");
                            }
                        }
                    }

                    @Override
                    public boolean showToastError() {
                        return false;
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mViewPager != null) {
            PagerAdapter pagerAdapter = mViewPager.getAdapter();
            // instantiateItem with the current index is used to get the fragment object for the
            // visible page.
            Object item = pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
            if (item instanceof BaseLazyFragment) {
                // A fragment that handles the key stops it here; otherwise the activity's default
                // key handling runs.
                if (((BaseLazyFragment) item).onKeyDown(keyCode, event))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mViewPagerAdapter != null) {
            if (mViewPagerAdapter != null) {
                // Each page's fragment from getItem is asked to write into the activity's own
                // outState bundle.
                for (int i = 0; i < mViewPagerAdapter.getCount(); i++) {
                    mViewPagerAdapter.getItem(i).onSaveInstanceState(outState);
                }
            }
        }
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the screen finishes at
        // once without setting up any pages.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        mViewPager.setCanScroll(false);
        ArrayList<ViewPageInfo> list = new ArrayList<>();
        list.add(new ViewPageInfo(FragmentHome1.class));
        list.add(new ViewPageInfo(FragmentNearBy.class));
        list.add(new ViewPageInfo(FragmentCommunity.class));
        list.add(new ViewPageInfo(FragmentMe.class));
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, list);
        mViewPager.setAdapter(mViewPagerAdapter);
        // An offscreen limit equal to the page count keeps all four fragments alive once created,
        // so switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(list.size());
        // 默认选中首页
        setCurrentPage(0);
        // 检测更新
        PgyUpdateHelper.getInstance().firstCheckUpdate(activity());

        // 底部栏第 3 项打开发布页，其余切换分页
        bottomLayout.setOnSelectListener(new BottomLayout.onItemClickListener() {
            @Override
            public void onSelect(int res) {
                // Bottom entries are numbered 1 to 5. Entry 3 opens ActivityWrite, and the others
                // map to pages by skipping it: 1→0, 2→1, 4→2, 5→3.
                switch (res) {
                    case 1:
                        setCurrentPage(0);
                        break;
                    case 2:
                        setCurrentPage(1);
                        break;
                    case 3:
                        EasyRouter.of(activity()).className(ActivityWrite.class).jump();
                        break;
                    case 4:
                        setCurrentPage(2);
                        break;
                    case 5:
                        setCurrentPage(3);
                        break;
                }
            }
        });
    }

    /**
     * 刷新UI
     */
    private void refreshUI() {
        // Nothing is requested when no user is logged in, so the stored unread count is left as it
        // is.
        if (UserHelper.isLogin())
            Api.unReadNumber(getHttpTaskKey(), "", new OnLoadListener<String>() {
                @Override
                public void onSuccess(String msg, String data) {
                    // Stores the count only; unlike the "Push" path, it shows no toast.
                    UserHelper.saveUnreadMsgCount(NumberUtils.toInt(mResponse.getData(), 0));
                    if (ToolUtils.isNotFinish(activity())) {

                    }
                }

                @Override
                public boolean showToastError() {
                    return false;
                }
            });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen refreshes the stored unread count
        // for a logged-in user.
        refreshUI();
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    public void onBackPressed() {
        BackTools.onBackPressed(new BackExit() {
            @Override
            public void showTips() {
                shortToast("再按一次退出");
            }
        });
    }

    /**
     * 切换分页
     *
     * @param position
     */
    private void setCurrentPage(int position) {
        // Switches without smooth scrolling, and only when the target differs from the current
        // page.
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position, false);
        }
    }

}
