/*
 * Builds a new group: the user types a name, ticks friends in a paged list, and taps the title-bar
 * button to send both to the server. Friends load through SmartRefreshLayout. A refresh resets
 * page to 1 and clears the list, and a load-more appends the next page. After a successful create
 * the screen opens the new group in ActivityCarGroup and finishes itself.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calnovex.online.router.EasyRouter;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.CreateGroupBean;
import com.calnovex.online.item.pojo.FriendBean;
import com.calnovex.online.ui.ActivityCommon;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

@ContentView(R.layout.activity_my_group_create)
public class ActivityMyGroupCreate extends ActivityCommon {

    @BindView(R.id.rv_groups)
    RecyclerView rvGroups;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_name)
    EditText etName;

    private TextView tvRight;
    private MultiTypeAdapter mAdapter;

    /**
     * Backing list of the adapter, also read by createGroup for the selection flags; a refresh
     * clears it, so ticks made before a refresh are lost.
     */
    ArrayList<FriendBean> friends = new ArrayList<>();
    /**
     * Number of the last requested friends page, starting at 1.
     */
    private int page = 1;

    @Override
    public void onInitStart(Bundle savedInstanceState) {

        tvRight = getTitleRight();
        tvRight.setText("下一步");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty name is rejected; a name made only of spaces passes.
                if ("".equals(etName.getText().toString())) {
                    shortToast("请输入车队名称");
                    return;
                }
                createGroup();
            }
        });

        mAdapter = new MultiTypeAdapter(friends);
        mAdapter.register(FriendBean.class, new NormalProvider.FriendProvider());
        rvGroups.setLayoutManager(new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false));
        rvGroups.setAdapter(mAdapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                // The page goes up before the request and is rolled back if it fails.
                page++;
                getFriends();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                page = 1;
                getFriends();
            }
        });
        // Triggers onRefresh, so the first page loads through the same path as a pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    private void createGroup() {

        String Title = etName.getText().toString();
        // Ids of ticked friends, each followed by a comma.
        StringBuilder Ids = new StringBuilder();

        for (FriendBean bean : friends) {
            if (bean.isSelect()) {
                Ids.append(bean.getUid() + ",");
            }
        }

        // A comma is prefixed, so uids 3 and 7 go out as ",3,7," and no selection sends ","; the
        // request is made even with no friend ticked.
        Api.createCarGroup(getHttpTaskKey(), Title, "," + Ids.toString(), new OnLoadListener<CreateGroupBean>() {
            @Override
            public void onSuccess(String showMessage, CreateGroupBean data) {
                shortToast("创建成功");
                EasyRouter.of(activity())
                        .className(ActivityCarGroup.class)
                        .with("Id", data.getMid())
                        .with("Title", data.getName())
                        .jump();
                // Finishing after the jump keeps back navigation from returning to the filled-in
                // form.
                finish();
            }
        });
    }

    private void getFriends() {
        Api.getGroupFriends(getHttpTaskKey(), page, new OnLoadListener<ArrayList<FriendBean>>() {
            @Override
            public void onSuccess(String showMessage, ArrayList<FriendBean> data) {
                // Both finishers are called because the same callback serves refresh and
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Page 1 means a refresh, so the old rows are dropped; later pages are appended
                // after them.
                if (page == 1) {
                    friends.clear();
                }
                friends.addAll(data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the increment from onLoadMore so the next attempt asks for the same page;
                // a failed page 1 stays at 1.
                if (page > 1)
                    page--;
            }
        });
    }

    @Override
    public String bindTitleBarText() {
        return "新建车队";
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }
}
