/*
 * Shows a vertical list of user messages. A RecyclerView is filled by MessageUserAdapter from a
 * fixed list of two identical strings, after initView(Bundle) has found the header and list and
 * set up a transparent, light status bar. It creates no presenter, and its loading hooks do
 * nothing.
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
import com.calnovex.online.adapter.MessageUserAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserMessageActivity extends BaseMVPActivity {

    RelativeLayout rl_user_message_head;
    RecyclerView rv_user_message_list;
    MessageUserAdapter messageUserAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rl_user_message_head = findViewById(R.id.rl_user_message_head);
        rv_user_message_list = findViewById(R.id.rv_user_message_list);

        // Alpha 0 makes the status bar fully transparent, with the header offset below it. Light
        // mode gives dark status bar icons over the light header.
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_user_message_head);
        StatusBarUtil.setLightMode(this);

    }

    @Override
    protected void initData() {
        super.initData();
        initUserData();
    }

    /**
     * Two equal strings go to the adapter, so the list always has exactly two rows.
     */
    private void initUserData() {
        List<String> dayList = new ArrayList<>();
        dayList.add("1111");
        dayList.add("1111");

        messageUserAdapter = new MessageUserAdapter(dayList,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_user_message_list.setLayoutManager(linearLayoutManager);
        rv_user_message_list.setAdapter(messageUserAdapter);
    }

    @Override
    protected IPresenter createPresenter() {
        // Returns no presenter, because the data is built locally. The loading callbacks are
        // therefore empty.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
