/*
 * Shows one day's stops of a route as a RecyclerView list, and under each stop estimates how to
 * reach the next one. bind fills a row from its PlaceListBean. It then takes the straight-line
 * distance from this stop to the next with AMapUtils and hands it to formatImage, which picks
 * plane, walk or car and writes an hours-and-minutes estimate through floatFormat. A row click
 * stores its position in focusPosition, tells the optional TripDayListener, then opens
 * TripInfoActivity with the stop, that position and the RouteDay given at construction.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.calnovex.online.R;
import com.calnovex.online.activity.route.create.TripInfoActivity;
import com.calnovex.online.bean.publishroute.PlaceListBean;
import com.calnovex.online.bean.publishroute.RouteDay;

import java.text.DecimalFormat;
import java.util.List;

public class TripContextAdapter extends RecyclerView.Adapter<TripContextAdapter.ViewHolder> {
    private final String TAG = "TripContextAdapter";
    /**
     * Backing list, assigned as given by the constructor; a row's estimate depends on the
     * neighbour at position + 1 in this same list.
     */
    private List<PlaceListBean> mNameList;
    Context mContext;
    /**
     * Last clicked adapter position; written in the click handler and passed to TripInfoActivity
     * as the focusPosition extra.
     */
    private int focusPosition = 0;
    private RouteDay mRouteDay;
    public TripContextAdapter(List<PlaceListBean> data, Context context,RouteDay routeDay){
        this.mNameList=data;
        this.mContext=context;
        this.mRouteDay=routeDay;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_default_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return mNameList==null ? 0 : mNameList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_play_time;
        TextView tv_name;
        TextView tv_tool_context;
        ImageView image_tool_icon,image_icon;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_play_time = itemView.findViewById(R.id.tv_play_time);
            tv_tool_context = itemView.findViewById(R.id.tv_tool_context);
            image_tool_icon=itemView.findViewById(R.id.image_tool_icon);
            image_icon=itemView.findViewById(R.id.image_icon);

        }
        //按距离估算交通方式和用时
        private void formatImage(float data){
            float distance=data*1.3F;
            if(distance>800000){//大于800千米 按飞机计算
                image_tool_icon.setImageDrawable(mContext.getDrawable(R.drawable.icon_plane));

                // The cast truncates to whole hours; the leftover metres are turned into minutes
                // at the same speed.
                float hour = (int) (distance/600000);
                 float remainder=(distance)- (hour*600000);
                 float minitus=(remainder/600000)*60;

                if(hour>0){
                    tv_tool_context.setText(String.format("飞机约 %s小时%s分钟",
                            floatFormat(hour),floatFormat(minitus)));
                }else{
                    tv_tool_context.setText(String.format("飞机约 %s分钟",floatFormat(minitus)));
                }

            }else if(distance<1500){//小于1.5千米 按步行计算 60分钟 6公里
                image_tool_icon.setImageDrawable(mContext.getDrawable(R.drawable.icon_walk));
                // Walking is 100 m per minute, so 1,000 m straight becomes 1,300 m and 13 minutes.
                float minitus = distance/100;
                tv_tool_context.setText(String.format("步行约 %s分钟",
                        floatFormat(minitus)));
            }else {//以上按驾车计算
                image_tool_icon.setImageDrawable(mContext.getDrawable(R.drawable.icon_car));

                float hour;
                float minitus;
                // Driving speed rises with distance: 30 km/h under 20 km, 40 under 50 km, 60 under
                // 100 km, else 80 km/h. Example: 10,000 m straight becomes 13,000, giving 0 hours
                // and 26 minutes.
                if(distance<20000){
                    hour= (int) (distance/30000);

                     float remainder=distance- (hour*30000);
                     minitus=(remainder/30000)*60;
                }else if(distance>=20000&&distance<50000){
                     hour= (int) (distance/40000);

                     float remainder=distance- (hour*40000);
                     minitus=(remainder/40000)*60;
                }else if(distance>=50000&&distance<100000){
                     hour= (int) (distance/60000);

                     float remainder=distance- (hour*60000);
                     minitus=(remainder/60000)*60;
                }else {
                     hour= (int) (distance/80000);

                     float remainder=distance- (hour*80000);
                     minitus=(remainder/80000)*60;
                }
                // With no whole hour, the hours part is dropped and only minutes are shown.
                if(hour>0){
                    tv_tool_context.setText(String.format("汽车约 %s小时%s分钟",
                            floatFormat(hour),floatFormat(minitus)));
                }else{
                    tv_tool_context.setText(String.format("汽车约 %s分钟",floatFormat(minitus)));
                }
            }
        }
        /**
         * The ###.# pattern keeps at most one decimal and drops a trailing zero, so 26.0 shows as
         * 26 and 12.34 as 12.3.
         */
        private String floatFormat(float price){
            Log.e(TAG, "floatFormat:"+price );
            DecimalFormat decimalFormat=new DecimalFormat("###.#");
            return decimalFormat.format(price);
        }
        void bind(PlaceListBean placeListBean,int position){
            if(placeListBean!=null){
                tv_name.setText(placeListBean.getName());
                // Types 1 to 4 choose the stop icon; any other value leaves image_icon as it was.
                if(placeListBean.getType()==1){
                    image_icon.setImageResource(R.drawable.icon_trip_scenic);
                }else if(placeListBean.getType()==2){
                    image_icon.setImageResource(R.drawable.icon_trip_hotel);
                }else if(placeListBean.getType()==3){
                    image_icon.setImageResource(R.drawable.icon_trip_eat);
                }else if(placeListBean.getType()==4){
                    image_icon.setImageResource(R.drawable.icon_trip_text);
                }
                String playTime=placeListBean.getPlayTime();
                // An empty or null play time hides the stay label; visibility is set in both
                // branches because rows are recycled.
                if(TextUtils.isEmpty(playTime)){
                    tv_play_time.setVisibility(View.GONE);
                }else{
                    tv_play_time.setVisibility(View.VISIBLE);
                    tv_play_time.setText(String.format("停留%s", placeListBean.getPlayTime()));
                }
                // Only rows with a following stop get a transport estimate; the last row clears
                // the icon and text so a recycled view shows none.
                if(position<mNameList.size()-1){
                    try {
                        PlaceListBean nextBean = mNameList.get(position + 1);
                        // Location is read as [longitude, latitude], so index 1 goes first into
                        // LatLng. A missing or short location throws and is caught here, leaving
                        // the estimate views untouched.
                        LatLng startLatLng = new LatLng(placeListBean.getLocation().get(1), placeListBean.getLocation().get(0));
                        LatLng endLatLng = new LatLng(nextBean.getLocation().get(1), nextBean.getLocation().get(0));
                        float distance = AMapUtils.calculateLineDistance(startLatLng, endLatLng);
                        formatImage(distance);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    image_tool_icon.setImageDrawable(null);
                    tv_tool_context.setText("");
                }
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e("okhttp","bean:"+placeListBean);
                    // The position is read at click time rather than captured at bind, so it
                    // follows the row if items moved.
                    focusPosition=getAdapterPosition();

                    // The listener is optional and stays null until setTripDayListener is called;
                    // it runs before the activity starts.
                    if(listener!=null){
                        listener.onTypeClick(focusPosition);
                    }
                    Intent intent =new Intent(mContext, TripInfoActivity.class);
                    intent.putExtra("mPlaceListBean",placeListBean);
                    intent.putExtra("focusPosition",focusPosition);
                    intent.putExtra("routeDay",mRouteDay);
                    mContext.startActivity(intent);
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
