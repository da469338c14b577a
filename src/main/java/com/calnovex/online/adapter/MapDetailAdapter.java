/*
 * Shows the places of a route day as RecyclerView cards, each with the place name and the first of
 * its images. A tap on a card stores its position in the static focusPosition and reports it
 * through the optional RouteListListener. If the place has an other id, the tap also opens
 * ScenicDetailsActivity. The navigation icon opens NavActivity aimed at the place's location.
 * Gaining focus updates the same focusPosition, and each bind asks for focus on the card at that
 * position, so focus returns to the last chosen card after rebinding.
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

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.calnovex.online.R;
import com.calnovex.online.activity.common.NavActivity;
import com.calnovex.online.activity.scenic.ScenicDetailsActivity;
import com.calnovex.online.bean.RouteDetail;

import java.util.List;

public class MapDetailAdapter  extends RecyclerView.Adapter<MapDetailAdapter.ViewHolder> {
    private final String TAG = "MapDetailAdapter";
    private List<RouteDetail.RouteDayBean.PlaceListBean> mNameList;
    Context mContext;
    private  RouteListListener listener;
    /**
     * Static, so all instances of this adapter share one last-chosen position. It starts at 0, so
     * the card at position 0 takes focus on its first bind.
     */
    private static int focusPosition = 0;
    public MapDetailAdapter(List<RouteDetail.RouteDayBean.PlaceListBean> nameList, Context context) {
        this.mNameList = nameList;
        this.mContext = context;
        this.setHasStableIds(true);
    }


    /**
     * Ids equal positions, so with stable ids on, an item's id follows its slot in the list rather
     * than the place itself.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public MapDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and shows no cards.
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView rv_map_detail_text;
        ImageView image_bg;
        TextView tv_go_detail;
        ImageView image_go_nav;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image_bg = itemView.findViewById(R.id.image_bg);
            rv_map_detail_text = itemView.findViewById(R.id.rv_map_detail_text);
            tv_go_detail = itemView.findViewById(R.id.tv_go_detail);
            image_go_nav = itemView.findViewById(R.id.image_go_nav);
        }

        void bind(final RouteDetail.RouteDayBean.PlaceListBean bean, final int position) {
            // Shown only for items that have an other id, so a recycled holder does not keep the
            // detail label from an earlier item.
            if (!TextUtils.isEmpty(bean.getOtherId())) {
                tv_go_detail.setVisibility(View.VISIBLE);
            } else {
                tv_go_detail.setVisibility(View.GONE);
            }
            rv_map_detail_text.setText(String.valueOf(bean.getName()));
            Log.e(TAG, "bind focusPosition:" + focusPosition+",position:"+position);
            // Images holds comma-separated URLs and only the first is loaded; a string without a
            // comma yields itself as images[0]. Glide bypasses its memory cache on every bind, and
            // the default icon covers both loading and failure.
            String[] images = bean.getImages().split(",");
            Glide.with(mContext).load(images[0]).placeholder(R.mipmap.icon_default).
                    error(R.mipmap.icon_default).skipMemoryCache(true).into(image_bg);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The position is read at click time rather than taken from the bound value,
                    // so the stored value matches the card's current slot.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                    if (!TextUtils.isEmpty(bean.getOtherId())) {
                        Intent intent = new Intent(mContext, ScenicDetailsActivity.class);
                        intent.putExtra("sceneryId", bean.getOtherId());
                        mContext.startActivity(intent);
                    }
                }
            });
            image_go_nav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, NavActivity.class);
                    // The location list holds longitude at index 0 and latitude at index 1, while
                    // LatLng takes latitude first, hence the swapped indices.
                    LatLng target = new LatLng(bean.getLocation().get(1), bean.getLocation().get(0));
                    i.putExtra("target", target);
                    i.putExtra("type", 0);
                    mContext.startActivity(i);
                }
            });
            // Only a gain of focus is handled; losing focus changes nothing and calls no listener.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition,hasFocus);
                        }
                    }
                }
            });
            // If the holder's current slot equals the shared focusPosition, the card requests
            // focus. When it gets focus, the listener set just above fires.
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }

        public void setRouteListListener(RouteListListener listener) {
            this.listener = listener;
        }

        /**
         * onTypeClick receives the tapped position. onTypeFocus receives the newly focused
         * position, with hasFocus always true from this adapter.
         */
        public interface RouteListListener {
            void onTypeClick(int position);

            void onTypeFocus(int position, boolean hasFocus);
        }

}
