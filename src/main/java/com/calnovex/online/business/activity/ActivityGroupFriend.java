/*
 * Lists a user's frequent teammates page by page and lets the user invite some of them to the
 * group given by the "Id" extra. The pull-to-refresh layout drives getData, and page is shared
 * between refresh, load-more and the response handlers. The title bar's right button switches on a
 * selection mode: the first tap marks every row selectable. Later taps collect the rows marked 2
 * and send their uids. Success posts CHANGE_GROUP and closes the screen.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.frame.event.EventUtils;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.FriendBean1;
import com.calnovex.online.ui.ActivityCommon;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 常组队好友
 */
@ContentView(R.layout.activity_group_friend)
public class ActivityGroupFriend extends ActivityCommon {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_choose)
    RelativeLayout rlChoose;
    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Group id from the intent, sent with both the friend list request and the invite.
     */
    String mId;
    ArrayList<FriendBean1> items = new ArrayList<>();
    private MultiTypeAdapter mAdapter;
    /**
     * 0 before selection mode and 1 once the right button has been tapped; nothing here sets it
     * back to 0.
     */
    int isShow = 0;
    /**
     * 1-based page of the friend list, reset to 1 on refresh.
     */
    private int page = 1;

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public String bindTitleBarText() {
        return "常组队好友";
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        mId = getIntent().getStringExtra("Id");
        mAdapter = new MultiTypeAdapter(items);
        mAdapter.register(FriendBean1.class, new NormalProvider.OtherFriendProvider());

        rvFriends.setLayoutManager(new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false));
        rvFriends.setAdapter(mAdapter);

        // The right button starts as "选择" and changes to "发送" when selection mode begins.
        getTitleRight().setText("选择");
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow == 0) {
                    isShow = 1;
                    getTitleRight().setText("发送");
                    rlChoose.setVisibility(View.VISIBLE);
                    for (FriendBean1 tripsBean : items) {
                        // Every row gets select value 1, the same value tv_cancel uses; tv_all and
                        // the send check use 2 for chosen rows.
                        tripsBean.setSelect(isShow);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    StringBuilder builder = new StringBuilder();
                    for (FriendBean1 bean : items) {
                        if (bean.getSelect() == 2) {
                            // Builds an id list that ends with a comma, e.g. chosen uids 7 and 9
                            // give "7,9,".
                            builder.append(bean.getUid() + ",");
                        }
                    }
                    // With nothing chosen, no request is made and the screen stays in selection
                    // mode.
                    if ("".equals(builder.toString()))
                        return;
                    Api.getInviteFriends(getHttpTaskKey(), builder.toString(), mId, new OnLoadListener<ArrayList<FriendBean1>>() {

                        @Override
                        public void onSuccess(String tag, ArrayList<FriendBean1> model) {
                            shortToast("邀请成功");
                            // Posts CHANGE_GROUP before closing, so subscribers to that event hear
                            // of the invite.
                            EventUtils.postDefult("CHANGE_GROUP");
                            finish();
                        }
                    });
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Page is raised before the request; a failed load rolls it back, so the next
                // load-more asks for that page again.
                page++;
                getData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        // autoRefresh starts the refresh animation and calls the refresh listener, which loads
        // page 1.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        Api.getOtherGroupFriends(getHttpTaskKey(), page,mId, new OnLoadListener<ArrayList<FriendBean1>>() {
            @Override
            public void onSuccess(String tag, ArrayList<FriendBean1> model) {
                // Both finish calls run because the handler does not know whether a refresh or a
                // load-more started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append; e.g. a refresh after page 3
                // clears the list and shows only the first page.
                if (page == 1) {
                    items.clear();
                }
                items.addAll(model);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A failed first page leaves page at 1 and keeps the rows already shown.
                if (page > 1)
                    page--;
            }
        });

    }

    @OnClick({R.id.tv_all, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Marks every row as chosen (2), so the next send collects all uids.
                for (FriendBean1 bean : items) {
                    bean.setSelect(2);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel:
                for (FriendBean1 bean : items) {
                    // Unmarks every row (1) but leaves isShow, the title and rlChoose as they are,
                    // so the screen stays in selection mode.
                    bean.setSelect(1);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }
}
