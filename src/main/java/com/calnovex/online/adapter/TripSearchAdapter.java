/*
 * Lists POI search results, one row per PoiItem with its title and snippet as name and address.
 * Clicking a row opens TripInfoActivity with that PoiItem, the RouteDay and the index given to the
 * constructor. It then notifies the optional TripDayListener with the clicked row's position.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.calnovex.online.R;
import com.calnovex.online.activity.route.create.TripInfoActivity;
import com.calnovex.online.bean.publishroute.RouteDay;

import java.util.List;

public class TripSearchAdapter extends RecyclerView.Adapter<TripSearchAdapter.ViewHolder> {
    private final String TAG = "TripSearchAdapter";
    private List<PoiItem> mNameList;
    Context mContext;
    private int focusPosition = 0;
    RouteDay mRouteDay;
    /**
     * Index forwarded to TripInfoActivity as focusPosition; it comes from the constructor, not
     * from the clicked row.
     */
    private int indexNum=-1;
    public TripSearchAdapter(List<PoiItem> data, Context context, RouteDay routeDay, int index){
        this.mNameList=data;
        this.mContext=context;
        this.mRouteDay=routeDay;
        this.indexNum=index;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_search_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mNameList==null ? 0 : mNameList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_poi_name;
        TextView tv_poi_address;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_poi_name = itemView.findViewById(R.id.tv_poi_name);
            tv_poi_address = itemView.findViewById(R.id.tv_poi_address);
        }
        void bind(PoiItem poiItem){
            Log.e(TAG, "poiItem getTel:"+poiItem.getTel() );
            tv_poi_name.setText(poiItem.getTitle());
            tv_poi_address.setText(poiItem.getSnippet());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e(TAG,"bean:"+poiItem);
                    focusPosition=getAdapterPosition();

                    // Here the activity starts before the listener runs, the reverse of
                    // TripContextAdapter's order.
                    Intent intent =new Intent(mContext, TripInfoActivity.class);
                    intent.putExtra("poiItem",poiItem);
                    intent.putExtra("routeDay",mRouteDay);
                    // The extra named focusPosition carries indexNum, while the listener below
                    // gets the row's adapter position; the two values can differ.
                    intent.putExtra("focusPosition",indexNum);
                    mContext.startActivity(intent);

                    if(listener!=null){
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
        }
    }

    private TripDayListener listener;
    public void setTripDayListener(TripDayListener listener){
        this.listener=listener;
    }
    public interface TripDayListener{
        void onTypeClick(int position);
        void onTypeFocus(int position, boolean flag);
    }

}
