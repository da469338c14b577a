/*
 * Shows a vertical RecyclerView of order messages through MessageOrderAdapter, using a fixed
 * two-entry list built in initData. It has no presenter, and its loading hooks do nothing.
 */
package com.calnovex.online.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.mvp.IPresenter;
import com.calnovex.online.R;
import com.calnovex.online.adapter.MessageOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageActivity extends BaseMVPActivity {

    RelativeLayout rl_order_message_head;
    RecyclerView rv_order_list;
    MessageOrderAdapter messageOrderAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_message;
    }

    /**
     * No presenter is created, which is why the class is used with the raw BaseMVPActivity type.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rl_order_message_head = findViewById(R.id.rl_order_message_head);
        rv_order_list = findViewById(R.id.rv_order_list);
        // Makes the status bar translucent, with the header view taking the offset, and uses dark
        // status-bar content.
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_order_message_head);
        StatusBarUtil.setLightMode(this);

    }

    @Override
    protected void initData() {
        super.initData();
        initOrderData();

    }

    /**
     * The adapter always gets these two equal entries, so the list always shows two rows.
     */
    private void initOrderData() {
        List<String> list = new ArrayList<>();
        list.add("1111");
        list.add("1111");
        messageOrderAdapter = new MessageOrderAdapter(list, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A RecyclerView shows no items until it has a layout manager, so this is set before the
        // adapter.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_order_list.setLayoutManager(linearLayoutManager);
        rv_order_list.setAdapter(messageOrderAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
