/*
 * Shows a list of routes. Each row has a cover, title, a place line built from the province and
 * city, and a coloured label. The label colour comes from the label-to-colour map held by MyApp;
 * when no colour is found, the app blue is used. A click tells the listener the position and route
 * id, then starts ItineraryMapMainActivity with that route id, so navigation happens whether or
 * not a listener is set. Here focusPosition belongs to each instance and is only recorded, never
 * used to restore focus.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.online.MyApp;
import com.calnovex.online.R;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.bean.RouteBookListBean;

import java.util.List;

public class RouteListAdapter extends RecyclerView.Adapter<RouteListAdapter.ViewHolder> {

    private final String TAG = "RouteListAdapter";
    private List<RouteBookListBean> mNameList;
    Context mContext;
    /**
     * Per instance, unlike a static field. It is written on click and on focus gain, and nothing
     * else in this class reads it.
     */
    private int focusPosition = 0;

    public RouteListAdapter(List<RouteBookListBean> data, Context context) {
        this.mNameList = data;
        mContext = context;
    }

    /**
     * Ids follow positions, but setHasStableIds is never called here, so the RecyclerView does not
     * use these ids to track rows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_boutique_route_son, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position));
    }

    @Override
    public int getItemCount() {
        return (mNameList == null) ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRouteTitle, tv_route_label, tv_boutique_route_city;
        ImageView image_route_cover, image_label_background;
        /**
         * Fetched once when the holder is created and used for the label colour map.
         */
        MyApp myApp = MyApp.getInstance();
        LinearLayout llFlow;

        public ViewHolder(View itemView) {
            super(itemView);
            //item控件
            tvRouteTitle = itemView.findViewById(R.id.tv_route_title);
            tv_route_label = itemView.findViewById(R.id.tv_route_label);
            image_route_cover = itemView.findViewById(R.id.image_route_cover);
            image_label_background = itemView.findViewById(R.id.image_label_background);
            tv_boutique_route_city = itemView.findViewById(R.id.tv_boutique_route_city);
        }

        void bind(RouteBookListBean bean) {
            // One try covers the whole label block; a null or empty label list shows an empty
            // label in the default colour.
            try {
                //给控件赋值
                String city_province = "";
                String city_name = bean.getProvince();
                if (!TextUtils.isEmpty(city_name)) {
                    // The province is cut to its leading characters. Names containing either of
                    // the two listed three-character provinces keep three characters, all others
                    // keep two, so a four-character name becomes its first two. A one-character
                    // name makes substring throw; the outer catch absorbs it and skips the rest of
                    // the block.
                    if (city_name.contains("内蒙古") || city_name.contains("黑龙江")) {
                        city_province = city_name.substring(0, 3);
                    } else {
                        city_province = city_name.substring(0, 2);
                    }
                }
                String city_district = "";
                city_name = bean.getCity();
                if (!TextUtils.isEmpty(city_name)) {
                    // Removes every occurrence of that character, not only a trailing one. The
                    // place line is the short province followed by this city text, and either part
                    // is empty when its field is empty.
                    city_district = city_name.replace("市", "");
                }
                tv_boutique_route_city.setText(city_province + city_district);
                String show_label = bean.getLabels() == null || bean.getLabels().isEmpty() ? "" : bean.getLabels().get(0);

                //设置标签背景色
                String label_color = myApp.getLabelColorMap().get(show_label);
                if (!TextUtils.isEmpty(label_color)) {
                    // Trimmed before Color.parseColor, which accepts forms like "#RRGGBB" and
                    // throws IllegalArgumentException for anything else. The inner catch then
                    // leaves the previous colour in place.
                    label_color = label_color.trim();
                    try {
                        int color2 = Color.parseColor(label_color);
                        // Assumes the background is a GradientDrawable; mutate() gives this row its own.
                        GradientDrawable gd = (GradientDrawable) image_label_background.getBackground().mutate();//获取drawable
                        gd.setColor(color2);//设置颜色
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The default branch also calls mutate(), so setting the blue changes only
                    // this row's drawable.
                    GradientDrawable gd = (GradientDrawable) image_label_background.getBackground().mutate();//获取drawable
                    gd.setColor(mContext.getColor(R.color.app_blue_color));//设置颜色
                }
                tv_route_label.setText(show_label);
            } catch (Exception e) {
                e.printStackTrace();
            }

            tvRouteTitle.setText(bean.getTitle());
            // skipMemoryCache(true) makes Glide bypass its memory cache on each bind. The default
            // icon shows while loading and on failure.
            Glide.with(mContext)
                    .load(bean.getCoverPath())
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .skipMemoryCache(true)
                    .into(image_route_cover);
            try {
                // Sets the label a second time from the first entry. With a null or empty list
                // this throws, and the catch keeps the text set above.
                tv_route_label.setText(bean.getLabels().get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }

            //设置item的点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("okhttp", "bean:" + bean);
                    // The position is read at click time and can be NO_POSITION (-1) during
                    // removal; it is passed to the listener together with the route id.
                    focusPosition = getAdapterPosition();
                    if (null != listener) {
                        listener.onTypeClick(focusPosition, bean.getRouteId());
                    }
                    // Runs after the listener and regardless of it, so each click both notifies
                    // and navigates. The route id is passed under the key "routeId".
                    Intent intent = new Intent(mContext, ItineraryMapMainActivity.class);
                    intent.putExtra("routeId", bean.getRouteId());
                    mContext.startActivity(intent);
                }
            });

            // Only records the focused position; no highlight or callback is done here.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                    }
                }
            });
        }
    }

    /**
     * onTypeClick receives the route id as well as the position; onTypeFocus is never called by
     * this adapter's rows.
     */
    public interface RouteListListener {
        void onTypeFocus(int position, boolean b);

        void onTypeClick(int position, String routeId);
    }

    private RouteListListener listener;

    public void setRouteListListener(RouteListListener adapterClickListener) {
        this.listener = adapterClickListener;
    }
}
