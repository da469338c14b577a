/*
 * Lists the user's vouchers. onInitStart connects a RecyclerView to a MultiTypeAdapter backed by
 * the items field, registers NormalProvider.MyCardProvider for VoucherBean rows and calls
 * Api.myCards. On success the returned list replaces the contents of items in place, and tv_hint
 * is visible only when the list ends up empty.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.MyCardListBean;
import com.calnovex.online.ui.ActivityCommon;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;

import java.util.ArrayList;

/**
 * 我的卡券
 */
@ContentView(R.layout.activity_my_cards)
public class ActivityMyCards extends ActivityCommon {

    /**
     * The adapter is built on this same list, so changes made here appear after a notify call.
     */
    private Items items = new Items();
    private MultiTypeAdapter mAdapter;

    @Override
    public String bindTitleBarText() {
        return "我的卡券";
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
    public void onInitStart(Bundle savedInstanceState) {
        RecyclerView rvCards = findViewById(R.id.rv_cards);
        final TextView tvHint = findViewById(R.id.tv_hint);
        mAdapter = new MultiTypeAdapter(items);
        // Rows are VoucherBean instances, so this class needs a registered provider before data
        // arrives.
        mAdapter.register(MyCardListBean.VoucherBean.class, new NormalProvider.MyCardProvider(this));
        rvCards.setLayoutManager(new LinearLayoutManager(this));
        rvCards.setAdapter(mAdapter);
        Api.myCards(getHttpTaskKey(), new OnLoadListener<ArrayList<MyCardListBean.VoucherBean>>() {
            @Override
            public void onSuccess(String message, ArrayList<MyCardListBean.VoucherBean> data) {
                // The list is cleared first so that a repeated callback replaces rows instead of
                // appending to them.
                items.clear();
                // Null data is treated like an empty list, which leaves the hint showing.
                if (data != null) {
                    items.addAll(data);
                }
                mAdapter.notifyDataSetChanged();
                // For example, 0 vouchers make the hint VISIBLE and 3 vouchers make it GONE.
                tvHint.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
