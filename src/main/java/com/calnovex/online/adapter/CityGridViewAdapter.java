/*
 * Feeds a GridView with one cell per SearchHistoryBean, showing its name. The adapter keeps the
 * list it was given, and the count follows that list's current size.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovex.online.R;
import com.calnovex.online.bean.SearchHistoryBean;

import java.util.List;

/**
 * 城市选择页“历史”一栏的网格，每格一个城市名；list 为 null 时不显示任何格子。
 */
public class CityGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<SearchHistoryBean> mList;

    public CityGridViewAdapter(Context context, List<SearchHistoryBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the GridView never calls getItem or getView with it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        // A recycled convertView is reused as is, and a layout is inflated only when there is
        // none.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_grid, parent, false);
        }
        // No holder is cached on the view, so the TextView is looked up again on every call.
        tv = convertView.findViewById(R.id.tv_city_grid_name);
        tv.setText(mList.get(position).getName());
        return convertView;
    }
}
