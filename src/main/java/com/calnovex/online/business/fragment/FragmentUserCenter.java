/*
 * Shows the user-center menu as a fixed list built locally, with no network request. The list
 * holds a header, a messages row with the unread badge, and rows for favourites, trips, account
 * security and about, separated by line items. Pull-to-refresh, load-more and autoLoad are all
 * off. onResume calls onLoadData, so the list, including the badge count from UserHelper, is
 * rebuilt each time the screen returns to the foreground.
 */
package com.calnovex.online.business.fragment;

import com.fast.frame.event.EventCenter;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.item.HeaderItem;
import com.calnovex.online.item.MulItem;
import com.calnovex.online.item.pojo.NormalItem;
import com.calnovex.online.ui.fragment.FragmentSwipeRefreshList;

/**
 * =======================================================
 * Description : 个人中心
 * =======================================================
 */
public class FragmentUserCenter extends FragmentSwipeRefreshList {


    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        // Registers providers for the header and the menu rows that onLoadData adds.
        adapter.register(HeaderItem.class, new HeaderItem.Provider(activity()));
        adapter.register(NormalItem.class, new NormalItem.Provider(activity()));
    }

    @Override
    public void onHandleEvent(String what, EventCenter eventCenter) {
        super.onHandleEvent(what, eventCenter);
    }


    /**
     * Automatic loading is off here because onResume already calls onLoadData.
     */
    @Override
    public boolean autoLoad() {
        return false;
    }

    @Override
    public String bindTitleBarText() {
        return "个人中心";
    }

    /**
     * Rebuilding on each resume lets the unread badge pick up count changes made while another
     * screen was open.
     */
    @Override
    public void onResume() {
        super.onResume();
        onLoadData();
    }

    @Override
    public void onLoadData() {
        Items items = new Items();
        // Thick 14 separators split the menu into groups. The single 0.5 line keeps favourites and
        // trips together in one group.
        items.add(MulItem.LineItem.create(14, R.color.c_efeff4));
        items.add(new HeaderItem());
        items.add(MulItem.LineItem.create(14, R.color.c_efeff4));
        // The badge is read from UserHelper.getUnreadMsgCount() at build time.
        items.add(new NormalItem(0).setBadgeNumber(UserHelper.getUnreadMsgCount()).setTitle("消息"));
        items.add(MulItem.LineItem.create(14, R.color.c_efeff4));
        items.add(new NormalItem(2).setTitle("我的喜欢"));
        items.add(MulItem.LineItem.create(0.5, R.color.line));
        items.add(new NormalItem(3).setTitle("我的行程"));
        items.add(MulItem.LineItem.create(14, R.color.c_efeff4));
        items.add(new NormalItem(4).setTitle("账号安全"));
        items.add(MulItem.LineItem.create(14, R.color.c_efeff4));
        items.add(new NormalItem(7).setTitle("关于"));
        // The whole list is rebuilt and handed to refresh on every call rather than appended to.
        adapter().refresh(items);
        firstLoadSuccess(false);
    }

    /**
     * Left empty because load-more is disabled.
     */
    @Override
    public void onLoadMoreData() {

    }

    @Override
    protected boolean enablePullRefresh() {
        return false;
    }

    @Override
    protected boolean enableLoadMore() {
        return false;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    @Override
    public int setBackgroudColor() {
        return R.color.c_efeff4;
    }

}
