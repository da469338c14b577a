/*
 * Shows a vertical list of messages in a RecyclerView. The list is filled when the view is created
 * from a fixed local list of seven identical entries. There is no presenter and no data loading.
 */
package com.calnovex.online.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.commonbase.base.BaseMVPFragment;
import com.calnovex.commonbase.mvp.IPresenter;
import com.calnovex.online.R;
import com.calnovex.online.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MessageFragment extends BaseMVPFragment {

    RecyclerView rv_message_list;
    MessageAdapter messageAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message;
    }

    /**
     * Returning null leaves the inherited presenter unset, so nothing in this fragment may call
     * it.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View rootView) {
        rv_message_list = rootView.findViewById(R.id.rv_message_list);
        initDataRv();
    }

    @Override
    protected void initData() {
    }

    /**
     * Builds the adapter from a new local list on each call. Calling it again replaces the adapter
     * instead of adding rows.
     */
    private void initDataRv() {
        List<String> messageList = new ArrayList<>();
        messageList.add("1111");
        messageList.add("1111");
        messageList.add("1111");
        messageList.add("1111");
        messageList.add("1111");
        messageList.add("1111");
        messageList.add("1111");
        // The adapter gets the host activity as its context. A null activity is passed through
        // unchanged.
        messageAdapter = new MessageAdapter(messageList, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_message_list.setLayoutManager(layoutManager);
        rv_message_list.setAdapter(messageAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
