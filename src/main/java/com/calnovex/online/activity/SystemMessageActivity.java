/*
 * Shows a vertical list of system messages. A RecyclerView is filled by MessageSystemAdapter from
 * a fixed list of two identical strings, and initView(Bundle) sets up a transparent, light status
 * bar above the header. No presenter is created, and the loading hooks do nothing.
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
import com.calnovex.online.adapter.MessageSystemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseMVPActivity {
    RelativeLayout rl_system_message_head;
    RecyclerView rv_system_list;
    MessageSystemAdapter messageSystemAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rl_system_message_head = findViewById(R.id.rl_system_message_head);
        rv_system_list = findViewById(R.id.rv_system_list);

        // Alpha 0 makes the status bar fully transparent, and the header is offset so it does not
        // sit under the status bar. setLightMode switches to dark status bar icons.
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_system_message_head);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initOrderData();
    }

    /**
     * The adapter gets two equal strings, so the list always shows exactly two rows.
     */
    private void initOrderData(){
        List<String> dayList = new ArrayList<>();
        dayList.add("1111");
        dayList.add("1111");

        messageSystemAdapter = new MessageSystemAdapter(dayList,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_system_list.setLayoutManager(linearLayoutManager);
        rv_system_list.setAdapter(messageSystemAdapter);
    }

    @Override
    protected IPresenter createPresenter() {
        // Returns no presenter, because the list is built locally and nothing is loaded. For the
        // same reason the two loading callbacks below are empty.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
