/*
 * Lets the user choose places for a route. onInitStart connects a MultiTypeAdapter over items with
 * RoutePickerProvider, joins the "cities" extra with commas and calls Api.routePlaces with it and
 * the "Type" extra, and the returned beans replace the contents of items. onViewClicked gathers
 * the beans whose isSelect is true and returns them as a Parcelable list under "Item" through
 * IntentBuilder.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calnovex.online.R;
import com.calnovex.online.business.provider.RouteProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.RoutePickerBean;
import com.calnovex.online.router.IntentBuilder;
import com.calnovex.online.ui.ActivityCommon;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;

import java.util.ArrayList;

/**
 * 选择路线中的地点：按"cities"与"Type"列出地点，点“确定”把选中的以"Item"（RoutePickerBean列表）带回
 */
@ContentView(R.layout.activity_route_picker)
public class ActivityRoutePicker extends ActivityCommon {

    @BindView(R.id.rv_route)
    RecyclerView rvRoute;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * The adapter is built on this same list, and onViewClicked reads the isSelect flag from the
     * beans it holds.
     */
    private Items items = new Items();
    private MultiTypeAdapter mAdapter;

    @Override
    public String bindTitleBarText() {
        return "选择地点";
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
        mAdapter = new MultiTypeAdapter(items);
        mAdapter.register(RoutePickerBean.class, new RouteProvider.RoutePickerProvider());
        rvRoute.setLayoutManager(new LinearLayoutManager(this));
        rvRoute.setAdapter(mAdapter);
        // The cities are joined with commas, for example ["A", "B", "C"] gives "A,B,C". A null or
        // empty extra gives "".
        ArrayList<String> cities = getIntent().getStringArrayListExtra("cities");
        StringBuilder sb = new StringBuilder();
        if (cities != null) {
            for (String city : cities) {
                // A comma goes before every city except the first, so the string has no leading or
                // trailing comma.
                if (sb.length() > 0) sb.append(",");
                sb.append(city);
            }
        }
        // Type defaults to 0 when the extra is absent.
        Api.routePlaces(getHttpTaskKey(), sb.toString(), getIntent().getIntExtra("Type", 0), new OnLoadListener<ArrayList<RoutePickerBean>>() {
            @Override
            public void onSuccess(String message, ArrayList<RoutePickerBean> data) {
                // Clearing first makes the response replace the rows. Null data leaves the list
                // empty.
                items.clear();
                if (data != null) {
                    items.addAll(data);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onViewClicked() {
        ArrayList<RoutePickerBean> selected = new ArrayList<>();
        // Entries that are not RoutePickerBean are skipped. The selected beans keep their list
        // order.
        for (Object item : items) {
            if (item instanceof RoutePickerBean && ((RoutePickerBean) item).isSelect()) {
                selected.add((RoutePickerBean) item);
            }
        }
        Bundle bundle = new Bundle();
        // When nothing is selected, an empty list is still returned under "Item".
        bundle.putParcelableArrayList("Item", selected);
        IntentBuilder.builder(this).with(bundle).setResult();
    }
}
