/*
 * Binds a list of VideoBean items into RecyclerView rows that show a like icon and count, a
 * description, the uploader's name and avatar, and a cover image loaded by Glide from the video
 * URL with a suffix appended. Each bind re-attaches click and focus listeners. These store the
 * row's current adapter position in the static focusPosition and forward it to the optional
 * VideoListener set through setVideoListener. The constructor keeps the list by reference, so
 * getItemCount follows later changes to it, and a null list counts as zero rows.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.commonbase.widget.CircleImageView;
import com.calnovex.online.R;
import com.calnovex.online.bean.VideoBean;

import java.util.List;

/**
 * @Description:小视频
 */
public class SmallVideoAdapter extends RecyclerView.Adapter<SmallVideoAdapter.ViewHolder> {
    private List<VideoBean> mNameList;
    Context mContext;
    private final String TAG = "VideoAdapter";
    private VideoListener listener;
    /**
     * Static, so one value is shared by every SmallVideoAdapter instance; it holds the adapter
     * position of the last row clicked or focused.
     */
    private static int focusPosition = 0;

    //构造器Adapter
    public SmallVideoAdapter(List<VideoBean> list, Context mContext) {
        this.mNameList = list;
        this.mContext = mContext;
        // Stable ids work together with getItemId, which returns the position itself, so row 0 has
        // id 0 and row 5 has id 5 whatever their content.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_small_video_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_video_address, tv_video_user_name, tv_likeNum;
        CircleImageView cv_video_user_img;
        ImageView image_item_video_bg, image_dianzan_type;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_video_address = itemView.findViewById(R.id.tv_item_video_address);
            tv_likeNum = itemView.findViewById(R.id.tv_likeNum);
            image_item_video_bg = itemView.findViewById(R.id.image_item_video_bg);
            cv_video_user_img = itemView.findViewById(R.id.cv_video_user_img);
            tv_video_user_name = itemView.findViewById(R.id.tv_video_user_name);
            image_dianzan_type = itemView.findViewById(R.id.image_dianzan_type);
        }

        void bind(final VideoBean videoInfo, final int position) {

            Log.e(TAG, "position" + position + ",videoInfo:" + videoInfo);
            //是否点赞
            if (videoInfo.isLike()) {
                image_dianzan_type.setImageResource(R.drawable.icon_video_dianzan_true);
            } else {
                image_dianzan_type.setImageResource(R.drawable.icon_video_dianzan);
            }

            // Concatenating with an empty string makes the value a String, so the CharSequence
            // form of setText is chosen.
            tv_likeNum.setText(videoInfo.getLikeNum() + "");

            tv_item_video_address.setText(videoInfo.getDes());

            VideoBean.UserInfoBean userInfo = videoInfo.getUserInfo();

            //用户信息
            if (userInfo != null) {
                tv_video_user_name.setText(userInfo.getNickname());
                // With skipMemoryCache the avatar is not reused from Glide's memory cache on each
                // bind; the default icon shows while loading and when loading fails.
                Glide.with(mContext)
                        .load(userInfo.getHeadImage())
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true)
                        .into(cv_video_user_img);
            }
            //视频首帧截图作为封面
            Glide.with(mContext)
                    .load(videoInfo.getVideo() + "?x-oss-process=video/snapshot,t_0,m_fast")
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .skipMemoryCache(true)
                    .into(image_item_video_bg);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current place even if items moved since
                    // bind, unlike the captured position used only in logs. It is
                    // RecyclerView.NO_POSITION (-1) when the row is pending removal, and that
                    // value is then stored and passed on.
                    focusPosition = getAdapterPosition();
                    Log.e(TAG, "onClick" + focusPosition + ",position:" + position);

                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, final boolean hasFocus) {
                    Log.e(TAG, "onFocusChange" + hasFocus + ",position:" + position);

                    // Only gains of focus are handled, so losing focus leaves focusPosition and
                    // the listener untouched, and onTypeFocus is therefore called only with
                    // hasFocus true.
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });

        }

    }

    public interface VideoListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }

    /**
     * Can be set before or after rows are bound, since the listeners read this field when an event
     * arrives; null turns the callbacks off.
     */
    public void setVideoListener(VideoListener listener) {
        this.listener = listener;
    }

}
