/*
 * Shows either the user's fans or the accounts the user follows, chosen by the "Type" intent
 * extra. onInitStart picks the title, the empty-list hint and the request path. It then sets up an
 * adapter for FansBean rows and loads once. Loaded items are appended, and the hint is shown when
 * the list is still empty.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.FansBean;
import com.calnovex.online.ui.ActivityCommon;

import java.util.ArrayList;

@ContentView(R.layout.activity_fans)
public class ActivityFansOrFollow extends ActivityCommon {
    @BindView(R.id.rv_fans)
    RecyclerView rvFans;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private MultiTypeAdapter mAdapter;
    /**
     * Shared with the adapter, so changes to it appear only after notifyDataSetChanged.
     */
    Items items = new Items();
    private String type;
    private String url;

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("Type");
        // Only the exact string "fans" selects the fans list; any other value, including a missing
        // extra, shows the follow list.
        if ("fans".equals(type)) {
            setTitleBarText("粉丝");
            tvHint.setText("您还没有被粉丝关注哦~");
            url = "/taotutu-user/v1/attention/fans";
        } else {
            setTitleBarText("关注");
            tvHint.setText("您还没有关注任何人哦~");
            url = "/taotutu-user/v1/attention";
        }

        mAdapter = new MultiTypeAdapter(items);
        mAdapter.register(FansBean.class, new NormalProvider.FansProvider());

        rvFans.setLayoutManager(new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false));
        rvFans.setAdapter(mAdapter);

        getData();

    }


    private void getData() {
        Api.getFansList(getHttpTaskKey(), url,new OnLoadListener<ArrayList<FansBean>>() {
            @Override
            public void onSuccess(String tag, ArrayList<FansBean> model) {
                // Results are appended without clearing; getData runs once per screen, so the list
                // holds a single load.
                items.addAll(model);
                mAdapter.notifyDataSetChanged();
                // The hint is only made visible here and is never hidden again in this code.
                if (items.size() == 0) {
                    tvHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    /**
     * onInitStart replaces this title through setTitleBarText according to the type.
     */
    @Override
    public String bindTitleBarText() {
        return "粉丝";
    }

}
