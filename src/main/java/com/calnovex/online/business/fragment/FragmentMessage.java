package com.calnovex.online.business.fragment;

import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.ui.fragment.FragmentSwipeRefreshList;
import com.fast.library.adapter.multi.MultiTypeAdapter;

/**
 * 消息列表
 */
public class FragmentMessage extends FragmentSwipeRefreshList {

    @Override
    public String bindTitleBarText() {
        return "消息";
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
    protected void initAdapter(MultiTypeAdapter adapter) {
        adapter.register(NormalProvider.CommMessageBean.class, new NormalProvider.CommMessageProvider(activity()));
    }

    @Override
    protected boolean enablePullRefresh() {
        return true;
    }

    @Override
    protected boolean enableLoadMore() {
        return false;
    }

    /**
     * 没有消息来源，显示空列表
     */
    @Override
    public void onLoadData() {
        firstLoadEmpty();
    }

    @Override
    public void onLoadMoreData() {
    }
}
