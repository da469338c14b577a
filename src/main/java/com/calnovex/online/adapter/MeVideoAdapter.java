/*
 * Shows the user's videos as focusable tiles with a snapshot image and a like count, and reports
 * clicks, focus gains and delete taps to a RouteListListener by row index. A class-wide
 * focusPosition is set by each of those actions and is read on bind to give focus back to that
 * row. The list is held by reference, so callers edit it and notify the adapter.
 */
package com.calnovex.online.adapter;

import android.content.Context;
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
import com.calnovex.online.bean.VideoBean;

import java.util.List;

public class MeVideoAdapter extends RecyclerView.Adapter<MeVideoAdapter.ViewHolder> {
    private final String TAG = "MeVideoAdapter";
    private List<VideoBean> mNameList;
    /**
     * Static, so it is shared by every MeVideoAdapter instance. It starts at 0, which gives the
     * first tile focus on the first bind.
     */
    private static int focusPosition = 0;
    Context mContext;

    // 创建一个回调接口
    public interface RouteListListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean isFocus);

        void onDeleteClick(int position);
    }

    /**
     * Optional: every callback checks for null first.
     */
    private RouteListListener listener;

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }


    public MeVideoAdapter(List<VideoBean> nameList, Context context) {
        mNameList = nameList;
        mContext = context;
        // Set before any observer attaches, which RecyclerView requires for this call.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so removing row 0 shifts every later video's id down by one.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(layoutInflater.inflate(R.layout.item_me_video, parent, false));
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
        ImageView image_me_video_bg;
        ImageView image_video_remove;
        TextView tv_me_like_num;

        public ViewHolder(View itemView) {
            super(itemView);
            image_me_video_bg = itemView.findViewById(R.id.image_me_video_bg);
            image_video_remove = itemView.findViewById(R.id.image_video_remove);
            tv_me_like_num = itemView.findViewById(R.id.tv_me_like_num);
        }

        void bind(VideoBean videoBean, int position) {
            //删除视频
            image_video_remove.setVisibility(View.VISIBLE);
            image_video_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before notifying, so focusPosition names the tile being deleted.
                    focusPosition = getAdapterPosition();
                    if (null != listener) {
                        listener.onDeleteClick(focusPosition);
                    }
                }
            });
            // Converted to a string first, because an int passed to setText would be read as a
            // string resource id.
            tv_me_like_num.setText(String.valueOf(videoBean.getLikeNum()));
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);
            // The query string asks the server for a snapshot at time 0 instead of the video, so
            // Glide decodes a still image. icon_default covers the loading and failure cases.
            Glide.with(mContext)
                    .load(videoBean.getVideo() + "?x-oss-process=video/snapshot,t_0,m_fast")
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .skipMemoryCache(true)
                    .into(image_me_video_bg);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, so the index is current after list changes. Unlike the
                    // route list, no screen is started here.
                    focusPosition = getAdapterPosition();
                    if (null != listener) {
                        listener.onTypeClick(focusPosition);
                    }

                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focus loss is ignored, so focusPosition keeps the last tile that had focus.
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (null != listener) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });

            // Requests focus for the holder whose current position matches the shared
            // focusPosition.
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }
}
