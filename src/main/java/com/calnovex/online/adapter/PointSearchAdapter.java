/*
 * Shows AMap PoiItem search results as rows with a title and a snippet, and reports the adapter
 * position of a tapped row to an optional TripDayListener. Binding logs the item's phone value,
 * and a click logs the item itself, both at error level.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.calnovex.online.R;

import java.util.List;

public class PointSearchAdapter extends RecyclerView.Adapter<PointSearchAdapter.ViewHolder> {

    private final String TAG = PointSearchAdapter.class.getSimpleName();
    private List<PoiItem> mNameList;
    Context mContext;
    private int focusPosition = 0;
    private TripDayListener listener;

    public PointSearchAdapter(List<PoiItem> data, Context context) {
        mNameList = data;
        mContext = context;
    }

    @Override
    public PointSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PointSearchAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_search_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PointSearchAdapter.ViewHolder holder, int position) {
        holder.bind(mNameList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mNameList == null ? 0 : mNameList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_poi_name, tv_poi_address;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_poi_name = itemView.findViewById(R.id.tv_poi_name);
            tv_poi_address = itemView.findViewById(R.id.tv_poi_address);
        }

        void bind(PoiItem poiItem) {
            Log.e(TAG, "poiItem getTel:" + poiItem.getTel() );
            tv_poi_name.setText(poiItem.getTitle());
            // The snippet fills the address line of the row.
            tv_poi_address.setText(poiItem.getSnippet());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "bean:" + poiItem);
                    // Read at click time, so the index matches the row's current place; if the row
                    // has left the adapter, NO_POSITION (-1) is passed on as it is.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });

        }
    }


    /**
     * Only onTypeClick is called by this adapter.
     */
    public interface TripDayListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }

    public void setTripDayListener(TripDayListener listener) {
        this.listener = listener;
    }
}
