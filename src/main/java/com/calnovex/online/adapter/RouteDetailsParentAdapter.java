/*
 * Lists every day of a route as its own row, showing the day label, the cities of the first and
 * last places, and a nested vertical list of that day's places built by RouteDetailsScenicAdapter.
 * The constructor reads the day list from the RouteDetail once, and the row count follows that
 * list. Item ids are the positions, and a static focus index decides which bound row requests
 * focus.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.bean.RouteDetail;

import java.util.List;

public class RouteDetailsParentAdapter extends RecyclerView.Adapter<RouteDetailsParentAdapter.ViewHolder> {
    private final String TAG = "RouteDetailsParentAdapter";
    Context mContext;
    private RouteDetail routeDetail;
    private List<RouteDetail.RouteDayBean> routeDayBeans;
    private RouteListListener listener;
    /**
     * Because the field is static, every instance of this adapter shares it; bind compares it with
     * each row's position.
     */
    private static  int focusPosition= 0;
    private boolean isUserRoute;//是否用户行程

    public RouteDetailsParentAdapter(RouteDetail data, Context context,boolean isUserRoute) {
        routeDetail = data;
        routeDayBeans = data.getRouteDay();
        mContext = context;
        this.isUserRoute=isUserRoute;
        // Because getItemId returns the position, each id stays tied to a slot rather than to a
        // particular day.
        setHasStableIds(true);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_details_context, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Also passes the whole route, which the nested scenic adapter receives.
        holder.bind(routeDayBeans.get(position),position,routeDetail);
    }

    @Override
    public int getItemCount() {
        // A null day list gives no rows.
        return routeDayBeans == null ? 0 : routeDayBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv_details_scenic;
        private TextView tv_day_num, tv_start_city,tv_end_city,tv_mileage_time;
        private RouteDetail currentBean;
        private RouteDetailsScenicAdapter routeDetailsScenicAdapter;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rv_details_scenic = itemView.findViewById(R.id.rv_details_scenic);
            tv_day_num = itemView.findViewById(R.id.tv_day_num);
            tv_start_city = itemView.findViewById(R.id.tv_start_city);
            tv_end_city = itemView.findViewById(R.id.tv_end_city);
            tv_mileage_time =  itemView.findViewById(R.id.tv_mileage_time);
        }
        private void initRouteDetailsScenicAdapter(RouteDetail.RouteDayBean  bean,RouteDetail detail) {
            Log.e(TAG, "currentBean:"+detail);
            // Label of the route's final day, taken from the list held by the adapter; the scenic
            // adapter receives it along with the day.
            String lastDay = routeDayBeans.get(routeDayBeans.size() - 1).getDay();
            // A new scenic adapter and layout manager are built on every bind, so a recycled row
            // does not keep the places of the day it showed before.
            routeDetailsScenicAdapter = new RouteDetailsScenicAdapter(bean, mContext,lastDay,detail,isUserRoute);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_details_scenic.setLayoutManager(linearLayoutManager);
            rv_details_scenic.setAdapter(routeDetailsScenicAdapter);

        }

        void bind(RouteDetail.RouteDayBean bean,int position,RouteDetail currentBean) {
            Log.e(TAG, "bind focusPosition:"+focusPosition+",position:"+position);
            tv_day_num.setText(String.format("DAY.%s", bean.getDay()));
            // A null or empty place list leaves the city labels unset. Unlike
            // RouteDetailsAdapter, this row shows city names, not place names.
            if (bean.getPlaceList() != null && !bean.getPlaceList().isEmpty()) {
                if (bean.getPlaceList().get(0) != null) {
                    tv_start_city.setText(bean.getPlaceList().get(0).getCity());
                }
                if (bean.getPlaceList().get(bean.getPlaceList().size() - 1) != null) {
                    tv_end_city.setText(bean.getPlaceList().get((bean.getPlaceList().size() - 1)).getCity());
                }
            }
            initRouteDetailsScenicAdapter(bean,currentBean);
            // Only the row whose adapter position equals focusPosition requests focus.
            if (getAdapterPosition()==focusPosition) itemView.requestFocus();
        }
    }
    public void setRouteListListener(RouteListListener listener) {
       this.listener = listener;
    }

    public interface RouteListListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }
}
