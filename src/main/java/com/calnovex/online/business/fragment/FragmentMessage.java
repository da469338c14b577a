/*
 * A list screen with a title bar and a back button that loads all messages in one request and
 * renders them with CommMessageProvider. Pull-to-refresh is on and paging is off, so onLoadData is
 * the only loader and onLoadMoreData does nothing. The request's callbacks move the base list
 * fragment through its loading, error, empty and success states.
 */
package com.calnovex.online.business.fragment;

import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.ui.fragment.FragmentSwipeRefreshList;
import com.fast.library.adapter.multi.MultiTypeAdapter;

import java.util.ArrayList;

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
        // Only CommMessageBean is registered, so that is the only item type this list can render.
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

    @Override
    public void onLoadData() {
        // Each pull-to-refresh calls this again and fetches the whole list, since no page index is
        // passed.
        Api.messageList(getHttpTaskKey(), new OnLoadListener<ArrayList<NormalProvider.CommMessageBean>>() {

            @Override
            public void onStart() {
                loading();
            }

            @Override
            public void onError(int code, String message) {
                // The failure message is shown through the list's first-load error state.
                firstLoadError(message);
            }

            @Override
            public boolean showToastError() {
                return false;
            }

            @Override
            public void onSuccess(String result, ArrayList<NormalProvider.CommMessageBean> list) {
                // An empty result goes to the empty state without touching the adapter. Otherwise
                // the list is passed to the adapter's refresh before success is signalled.
                if (list.isEmpty()) {
                    firstLoadEmpty();
                } else {
                    adapter().refresh(list);
                    firstLoadSuccess(false);
                }
            }
        });
    }

    @Override
    public void onLoadMoreData() {
    }
}
