/*
 * Shows a topic's image URLs as thumbnails, with a "+ n" overlay on the second thumbnail when
 * there are more than two images. Click and focus on a thumbnail report its adapter position to a
 * RouteListListener and store it in focusPosition. A row bound at that stored position requests
 * focus again, so focus survives rebinding.
 */
package com.calnovex.online.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;

import java.util.List;

public class ClubTopicImageAdapter extends RecyclerView.Adapter<ClubTopicImageAdapter.ViewHolder> {
    private final String TAG = "ClubTopicImageAdapter";
    Context mContext;
    Activity mActivity;
    /**
     * Per instance, so each list keeps its own focus position for the restore step in bind.
     */
    private int focusPosition = 0;
    private List<String> mNameList;

    /**
     * The list is stored as given, and stable ids are turned on with ids equal to positions.
     */
    public ClubTopicImageAdapter(List<String> data, Context context, Activity activity) {
        this.mNameList = data;
        this.mContext = context;
        this.mActivity = activity;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow slots rather than URLs.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_club_topic_list_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image_topic_list_cover;
        TextView tv_pic_num;
        RelativeLayout rv_pic_num;

        public ViewHolder(View itemView) {
            super(itemView);
            image_topic_list_cover = itemView.findViewById(R.id.image_topic_list_cover);
            tv_pic_num = itemView.findViewById(R.id.tv_pic_num);
            rv_pic_num = itemView.findViewById(R.id.rv_pic_num);
        }

        void bind(String url, int position) {
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);
            // The overlay counts the images beyond the first two. Example: with 5 URLs, position 1
            // shows "+ 3"; with exactly 2, the overlay stays hidden.
            if (position == 1 && mNameList.size()>2){
                // Hidden again for every other position, so a recycled view does not carry the
                // overlay into another position.
                rv_pic_num.setVisibility(View.VISIBLE);
                tv_pic_num.setText(String.format("+ %s", (mNameList.size() - 2)));
            } else {
                rv_pic_num.setVisibility(View.GONE);
            }

            // Handlers are recreated on each bind; a click records the position before notifying
            // the listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取焦点当前位置
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });

            // Only gaining focus is recorded and forwarded; losing focus is ignored.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        //获取焦点当前位置
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });

            // A null URL skips loading; skipMemoryCache makes Glide bypass its memory cache.
            if (url != null) {
                Glide.with(mContext).load(url)
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true)
                        .into(image_topic_list_cover);
            }
            //如果当前项有焦点，重新获取焦点
            if (getAdapterPosition() == focusPosition) {
                // focusPosition starts at 0, so before any click or focus change the row at
                // position 0 takes focus when it is bound.
                itemView.requestFocus();
            }
        }
    }

    /**
     * Optional; click and focus still update focusPosition without it.
     */
    private RouteListListener listener;

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

    public interface RouteListListener {
        void onTypeFocus(int position, boolean isFocus);

        void onTypeClick(int position);
    }
}
