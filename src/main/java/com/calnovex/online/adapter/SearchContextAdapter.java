/*
 * Shows mixed search results, where each item is either a RouteBookListBean or a SceneryListBean.
 * Each bind works out which type the item is and fills the title, description and image from it. A
 * click stores the adapter position, informs the RouteListListener, and then opens
 * ItineraryMapMainActivity for a route or ScenicDetailsActivity for a scenic spot. Focus gains
 * update the static focusPosition, which all instances share. Unlike the sibling adapters, binding
 * here never requests focus.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.activity.scenic.ScenicDetailsActivity;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.SceneryListBean;

import java.util.List;

public class SearchContextAdapter extends RecyclerView.Adapter<SearchContextAdapter.ViewHolder> {
    private final String TAG = "SearchContextAdapter";
    Context mContext;
    /**
     * Holds untyped items; only the two bean types above get displayed, and any other object
     * leaves the row's views as they were.
     */
    private List<Object> mNameList;
    private static int focusPosition = 0;

    public SearchContextAdapter(List<Object> mNameList, Context mContext) {
        this.mNameList = mNameList;
        this.mContext = mContext;
        setHasStableIds(true);
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, e.g. result 7 has id 7, and setHasStableIds(true) makes
        // RecyclerView use them.
        return position;
    }

    @NonNull
    @Override
    public SearchContextAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchContextAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchContextAdapter.ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads from it.
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_search_pic;
        private TextView tv_search_title;
        private TextView tv_search_description;
        private RouteBookListBean routeBookListBean = null;
        private SceneryListBean sceneryListBean = null;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image_search_pic = itemView.findViewById(R.id.image_search_pic);
            tv_search_title = itemView.findViewById(R.id.tv_search_title);
            tv_search_description = itemView.findViewById(R.id.tv_search_description);
        }

        void bind(Object itemData, final int position) {
            // Holders are recycled, so drop the previously bound item first
            routeBookListBean = null;
            sceneryListBean = null;
            // At most one of the two fields ends up set. For an item of neither type both stay
            // null, so no text or image is set and a click opens nothing.
            if (itemData instanceof RouteBookListBean) {
                routeBookListBean = (RouteBookListBean) itemData;
            } else {
                if (itemData instanceof SceneryListBean) {
                    sceneryListBean = (SceneryListBean) itemData;
                }
            }

            // Route results take precedence in this check, though after the reset only one field
            // can be non-null.
            if (routeBookListBean != null) {
                tv_search_title.setText(routeBookListBean.getTitle());
                tv_search_description.setText(routeBookListBean.getDescription());
                Glide.with(mContext).load(routeBookListBean.getCoverPath())
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true)
                        .into(image_search_pic);
            } else if (sceneryListBean != null) {
                tv_search_title.setText(sceneryListBean.getSceneryName());
                tv_search_description.setText(sceneryListBean.getScenerySummary());
                // Reading the first picture throws on an empty or missing picture list; the catch
                // keeps bind going, with only the image left unset.
                try {
                    Glide.with(mContext).load(sceneryListBean.getPictureListInfo().get(0).getSceneryImgPath())
                            .placeholder(R.mipmap.icon_default)
                            .error(R.mipmap.icon_default)
                            .skipMemoryCache(true)
                            .into(image_search_pic);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:"+position);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is recorded and reported before navigation, so the listener
                    // runs even when no activity is started.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }

                    // Reads the fields the holder has at click time; these are reset on each bind,
                    // so a recycled holder opens the item it currently shows.
                    if (routeBookListBean != null) {
                        Intent intent = new Intent(mContext, ItineraryMapMainActivity.class);
                        intent.putExtra("routeId", routeBookListBean.getRouteId());
                        mContext.startActivity(intent);
                    } else if (sceneryListBean != null) {
                        Intent intent = new Intent(mContext, ScenicDetailsActivity.class);
                        // The scenic spot is passed under the key "meSceneryId", while routes use
                        // "routeId".
                        intent.putExtra("meSceneryId", sceneryListBean.getSceneryId());
                        mContext.startActivity(intent);
                    }
                }
            });
            // Only focus gains are handled, storing the position and calling onTypeFocus with
            // true.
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
        }

    }

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

    private RouteListListener listener;

    public interface RouteListListener {
        void onTypeClick(int selectedPosition);
        void onTypeFocus(int selectedPosition, boolean focus);
    }


}
