/*
 * Shows a list of short videos, binding each VideoBean to a row with its description, like count,
 * address text, the uploader's nickname and avatar, and a liked or not-liked icon. Like and
 * comment taps go to a single VideoListener, which gets the row's current adapter position.
 * Tapping the avatar opens VideoInfoActivity with the item attached. The share button opens a
 * PopupShare. Once a share type is picked, a frame image is loaded on the IO scheduler and passed,
 * with the video URL and description, to WeChatShareManager.
 */
package com.calnovex.online.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.calnovex.online.activity.video.VideoInfoActivity;
import com.calnovex.online.bean.VideoBean;
import com.calnovex.online.manager.WeChatShareManager;
import com.calnovex.online.widget.PopupShare;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VideoPlayAdapter extends RecyclerView.Adapter<VideoPlayAdapter.ViewHolder> {

    private final String TAG = "VideoAdapter";
    private List<VideoBean> mNameList;
    /**
     * Static, so one value is shared by every VideoPlayAdapter instance; the share, like and
     * comment handlers store the tapped row's position here.
     */
    private static int focusPosition = 0;
    Context mContext;
    private Activity mActivity;
    /**
     * Stays null until setVideoListener is called; until then like and comment taps are dropped.
     */
    private VideoListener listener;//监听

    public VideoPlayAdapter(List<VideoBean> data, Context context, Activity activity) {
        mNameList = data;
        mContext = context;
        mActivity = activity;
        // Stable ids let RecyclerView match rows across notify calls. Because getItemId returns
        // the position, an id follows the index rather than the item: the item at index 3 has id
        // 3, and after an insert before it, id 4.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public VideoPlayAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoPlayAdapter.ViewHolder holder, int position) {
        // The bound position is only logged inside bind. The click handlers call
        // getAdapterPosition instead, since a captured index goes stale when items move without a
        // rebind.
        holder.bind(mNameList.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is only reached when the list is
        // non-null.
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_des;//描述
        TextView tv_like_num;//点赞数
        TextView tv_video_address;//视频地址
        TextView tv_video_nice_name;//用户昵称
        ImageView cv_video_user_image;//用户头像
        ImageView image_dianzan_type;//是否点赞
        ImageView image_share;//分享
        ImageView image_comment;//评论

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_like_num = itemView.findViewById(R.id.tv_likeNum);
            tv_video_address = itemView.findViewById(R.id.tv_video_address);
            tv_video_nice_name = itemView.findViewById(R.id.tv_video_nice_name);
            cv_video_user_image = itemView.findViewById(R.id.cv_video_user_image);
            image_dianzan_type = itemView.findViewById(R.id.image_dianzan_type);
            image_share = itemView.findViewById(R.id.image_share);
            image_comment = itemView.findViewById(R.id.image_comment);
        }

        /**
         * Runs on every bind, including when a recycled holder gets a new item. Each listener is
         * set again so it captures the current videoInfo, and the like icon is set in both
         * branches so no earlier item's state shows.
         */
        void bind(VideoBean videoInfo, int position) {
            if (videoInfo.isLike()) {
                image_dianzan_type.setImageResource(R.drawable.icon_video_is_dianzan);
            }else {
                image_dianzan_type.setImageResource(R.drawable.icon_video_no_dianzan);
            }
            //分享
            image_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupShare popupShare = new PopupShare(mActivity);
                    popupShare.show(R.id.image_share, false);
                    popupShare.setShareListener(new PopupShare.onShareListener() {
                        @Override
                        public void OnShareType(int type) {
                            // observeOn moves the map and the subscriber onto the IO scheduler, so
                            // the blocking Glide get() and the share call run there, not on the
                            // thread that handled the tap.
                            Observable.just(videoInfo.getVideo() + "?x-oss-process=video/snapshot,t_0,m_fast")
                                    .observeOn(Schedulers.io())
                                    .map(s -> {
                                        // submit(300, 300).get() blocks until Glide returns a
                                        // bitmap fit-centered within 300x300; a load failure is
                                        // thrown from get() and reaches the error callback.
                                        return Glide.with(mContext)
                                                .asBitmap()
                                                .load(s)
                                                .fitCenter()
                                                .submit(300, 300)
                                                .get();
                                    })
                                    .subscribe(result -> {
                                        // Halves both sides with integer division, e.g. 300x169
                                        // becomes 150x84, and the smaller bitmap becomes the share
                                        // thumbnail.
                                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(result, result.getWidth() / 2, result.getHeight() / 2, true);
                                        WeChatShareManager mWeChatShareManager = WeChatShareManager.getInstance(mContext);
                                        // The content is cast to ShareContentVideo and carries the
                                        // video URL, description and thumbnail; type is the target
                                        // picked in the popup.
                                        WeChatShareManager.ShareContentVideo mShareContentVideo = (WeChatShareManager.ShareContentVideo) mWeChatShareManager.getShareContentVideo(videoInfo.getVideo(),
                                                videoInfo.getDes(), scaledBitmap);
                                        mWeChatShareManager.shareByWebChat(mShareContentVideo, type);
                                    }, error -> {
                                        // Load and share failures end here with only a printed
                                        // stack trace.
                                        error.printStackTrace();
                                    });
                        }
                    });

                    // Set when the popup opens, before any share type is chosen.
                    focusPosition = getAdapterPosition();
                }
            });
            //点赞
            image_dianzan_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time, this is the row's current index; for a row being removed
                    // it is RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                    focusPosition = getAdapterPosition();
                    Log.e(TAG, "onClick" + focusPosition + ",position:" + position);
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            //评论

            image_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    focusPosition = getAdapterPosition();
                    Log.e(TAG, "onClick" + focusPosition + ",position:" + position);

                    if (listener != null) {
                        // Same position rules as the like tap; only the index is handed to the
                        // listener.
                        listener.onCommentClick(focusPosition);
                    }

                }
            });

            //用户头像的点击
            cv_video_user_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, VideoInfoActivity.class);
                    // This putExtra overload compiles only because VideoBean is Serializable or
                    // Parcelable.
                    intent.putExtra("VideoBean", videoInfo);
                    mContext.startActivity(intent);
                }
            });
            //初始化数据
            Log.e(TAG, "position" + position + ",videoInfo:" + videoInfo);
            tv_des.setText(videoInfo.getDes());
            tv_like_num.setText(String.valueOf(videoInfo.getLikeNum()));
            tv_video_address.setText(videoInfo.getAddress());
            VideoBean.UserInfoBean userInfoBean = videoInfo.getUserInfo();
            if (userInfoBean != null) {
                tv_video_nice_name.setText(userInfoBean.getNickname());
                // The default icon shows while loading and on error; skipMemoryCache(true) makes
                // every bind bypass Glide's memory cache.
                Glide.with(mContext)
                        .load(userInfoBean.getHeadImage())
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true)
                        .into(cv_video_user_image);
            }

        }
    }

    //监听
    public interface VideoListener {
        /**
         * Called with the tapped row's adapter position when the like icon is clicked.
         */
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);

        void onCommentClick(int position);
    }

    /**
     * Replaces any earlier listener; null stops forwarding like and comment taps.
     */
    public void setVideoListener(VideoListener listener) {
        this.listener = listener;
    }

}
