/*
 * Searches by keyword. Tapping tv_search calls search, which reads and trims the input, returns
 * early when it is blank, hides the soft keyboard and calls Api.searchMain. The returned
 * SearchBeans replace the contents of items, the list the adapter is built on, and the adapter is
 * notified.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.ui.ActivityCommon;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.utils.KeyBoardUtils;
import com.fast.library.utils.StringUtils;

import java.util.ArrayList;

/**
 * 搜索：按关键字搜索景点、路线、酒店
 */
@ContentView(R.layout.activity_search_main)
public class ActivitySearchMain extends ActivityCommon {

    /**
     * The adapter shows this same list, so search edits it in place and then notifies the adapter.
     */
    private Items items = new Items();
    private MultiTypeAdapter mAdapter;
    /**
     * Kept as a field because search reads it on every tap.
     */
    private EditText etSearch;

    @Override
    public String bindTitleBarText() {
        return "搜索";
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
        etSearch = findViewById(R.id.et_search);
        RecyclerView rvSearch = findViewById(R.id.rv_search);
        mAdapter = new MultiTypeAdapter(items);
        // Results are SearchBean instances, so their provider is registered before any search
        // runs.
        mAdapter.register(NormalProvider.SearchBean.class, new NormalProvider.SearchProvider(this));
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(mAdapter);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String keyword = etSearch.getText().toString().trim();
        // Blank or whitespace-only input sends no request and leaves the previous results on
        // screen.
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        // The keyboard is hidden before the request so the results list is not covered.
        KeyBoardUtils.hiddenSoftInput(this);
        Api.searchMain(getHttpTaskKey(), keyword, new OnLoadListener<ArrayList<NormalProvider.SearchBean>>() {
            @Override
            public void onSuccess(String message, ArrayList<NormalProvider.SearchBean> data) {
                // Each successful search replaces the old rows, and null data clears the list.
                items.clear();
                if (data != null) {
                    items.addAll(data);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
