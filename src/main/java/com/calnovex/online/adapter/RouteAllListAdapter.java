/*
 * Fills the nested two-column route grid with cards, alternating between two card layouts by
 * position. Each card shows a title, a cover image, the first label in a colour looked up from
 * MyApp, and the straight-line distance from the current location. Tapping a card opens the route
 * map, and the like and collect icons report the route id to a MeListener. The list is held by
 * reference and replaced through setData, which does not notify, so the caller must announce the
 * change.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.calnovex.online.MyApp;
import com.calnovex.online.R;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.helper.AMapLocationHelper;

import java.text.DecimalFormat;
import java.util.List;

public class RouteAllListAdapter extends RecyclerView.Adapter<RouteAllListAdapter.ViewHolder> {
    private final String TAG = "RouteAllListAdapter";
    Context mContext;
    /**
     * Held by reference; getItemCount treats null as an empty list.
     */
    private List<RouteBookListBean> mNameList;

    private int focusPosition = 0;
    private int DEFAULT = 0x301;
    private int HEIGHT = 0x302;

    public RouteAllListAdapter(List<RouteBookListBean> list, Context context) {
        this.mNameList = list;
        mContext = context;
    }

    /**
     * Only swaps the reference; the caller must call a notify method afterward, as RouteAllAdapter
     * does.
     */
    public void setData(List<RouteBookListBean> list) {
        this.mNameList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        if (viewType == DEFAULT) {
            viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_list_son, parent, false));
        } else {
            viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_list_son_default, parent, false));
        }
        return viewHolder;
    }

    /**
     * Even positions use DEFAULT and odd ones HEIGHT, so position 0 inflates item_route_list_son
     * and position 1 item_route_list_son_default, giving alternating card layouts.
     */
    @Override
    public int getItemViewType(int position) {
        if (position % 2 == 0) {
            return DEFAULT;
        } else {
            return HEIGHT;
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RouteBookListBean bean = mNameList.get(position);
        holder.bind(bean, position);
    }


    /**
     * Keeps at most one decimal and drops trailing zeros: 2.5 gives "2.5" and 3.0 gives "3".
     */
    private String floatFormat(float price) {
        Log.e(TAG, "floatFormat:" + price);
        DecimalFormat decimalFormat = new DecimalFormat("###.#");
        return decimalFormat.format(price);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRouteTitle;
        ImageView image_route_cover;
        RelativeLayout rl_image_route_cover_bg;
        ImageView image_dianzan, image_collect;
        TextView tv_route_distance, tv_route_label;
        MyApp myApp = MyApp.getInstance();
        LinearLayout llFlow;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRouteTitle = (TextView) itemView.findViewById(R.id.tv_route_title);
            tv_route_label = (TextView) itemView.findViewById(R.id.tv_route_label);
            image_route_cover = (ImageView) itemView.findViewById(R.id.image_route_cover);
            rl_image_route_cover_bg = itemView.findViewById(R.id.rl_image_route_cover_bg);
            image_dianzan = itemView.findViewById(R.id.image_dianzan);
            image_collect = itemView.findViewById(R.id.image_collect);
            tv_route_distance = (TextView) itemView.findViewById(R.id.tv_route_distance);
        }

        void bind(final RouteBookListBean bean, final int position) {
            // A distance error only logs, so the rest of the card still binds. With no location,
            // the text is left empty.
            tv_route_distance.setText("");
            try {
                AMapLocationHelper.getInstance(mContext);
                LatLng startLatLng = AMapLocationHelper.getMeLatLng();// 定位点
                if (bean != null && bean.getLocation() != null) {
                    // The location list holds longitude at index 0 and latitude at index 1, while
                    // LatLng takes latitude first, hence the swapped indexes.
                    LatLng endLatLng = new LatLng(bean.getLocation().get(1), bean.getLocation().get(0));// 终点,
                    float distance = AMapUtils.calculateLineDistance(startLatLng, endLatLng);//计算距离
                    // The distance comes in metres and is divided by 1000, so 2500 m shows as 2.5
                    // km.
                    tv_route_distance.setText(String.format("距您 %s km", floatFormat(distance / 1000)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                tvRouteTitle.setText(bean.getTitle());
                // The memory cache is skipped, so each bind reloads the cover; the default icon
                // shows while loading and when loading fails.
                Glide
                        .with(mContext)
                        .load(bean.getCoverPath())
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true)
                        .into(image_route_cover); //图片展示
                // Only the first label is shown. Empty or null labels show no label text with the
                // default colour.
                String label0 = bean.getLabels() == null || bean.getLabels().isEmpty() ? null : bean.getLabels().get(0);

                // Looks up a colour string for the label; a label with no colour takes the app
                // blue branch below.
                String label0Color = myApp.getLabelColorMap().get(label0);

                if (TextUtils.isEmpty(label0Color)) {
                    // mutate gives this view its own copy of the background, so the stroke change
                    // does not reach other views sharing the drawable; the stroke is 4 px wide.
                    GradientDrawable myGradientDrawable = (GradientDrawable) tv_route_label.getBackground().mutate();
                    myGradientDrawable.setStroke(4, mContext.getColor(R.color.app_blue_color));
                    tv_route_label.setTextColor(mContext.getColor(R.color.app_blue_color));
                } else {
                    int colorInt;
                    label0Color = label0Color.trim();
                    // A string that parseColor rejects is logged and leaves the stroke and text
                    // colours as they were.
                    try {
                        colorInt = Color.parseColor(label0Color);
                        GradientDrawable myGradientDrawable = (GradientDrawable) tv_route_label.getBackground().mutate();
                        myGradientDrawable.setStroke(4, colorInt);
                        tv_route_label.setTextColor(colorInt);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                tv_route_label.setText(label0);
            } catch (
                    Exception e) {
                e.printStackTrace();
            }


            // Listeners are set again on every bind, each capturing this bean and position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("okhttp", "bean:" + String.valueOf(bean));
                    focusPosition = getAdapterPosition();
                    Intent intent = new Intent(mContext, ItineraryMapMainActivity.class);
                    intent.putExtra("routeId", bean.getRouteId());
                    mContext.startActivity(intent);
                }
            });
            image_dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    // Writes the captured bean back at the current adapter position, while the
                    // listener gets the position captured at bind time; the two differ if rows
                    // moved after binding.
                    mNameList.set(focusPosition, bean);
                    if (listener != null) {
                        listener.onTypeDianZanClick(position, bean.getRouteId());
                    }
                    Log.e(TAG, "---image_dianzan--");
                }
            });
            image_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    mNameList.set(focusPosition, bean);
                    if (listener != null) {
                        listener.onTypeCollectClick(position, bean.getRouteId());
                    }
                    Log.e(TAG, "---image_collect--");
                }
            });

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

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }


    private MeListener listener;

    /**
     * Implemented inside the route row of RouteAllAdapter, which relays both taps to its own
     * listener.
     */
    public interface MeListener {

        void onTypeDianZanClick(int position, String mRouteId);

        void onTypeCollectClick(int position, String mRouteId);
    }

    public void setMeListener(MeListener listener) {
        this.listener = listener;
    }
}
