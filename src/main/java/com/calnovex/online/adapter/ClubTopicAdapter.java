/*
 * Lists club topics with author, text, time, an image strip and like, share and delete buttons.
 * bind picks the like icon from the like flag and shows the delete button only on the logged-in
 * user's own topics. It wires the row and each button to a RouteListListener method that gets the
 * current adapter position, and it builds a new horizontal ClubTopicImageAdapter for the topic's
 * images. Tapping an image opens PhotoViewer at that image. The static focusPosition is shared by
 * all instances and updated by every click and every focus gain.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.commonbase.widget.CircleImageView;
import com.calnovex.online.R;
import com.calnovex.online.bean.ClubTopicListBean;
import com.calnovex.online.manager.UserLoginManager;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.util.ArrayList;
import java.util.List;

public class ClubTopicAdapter extends RecyclerView.Adapter<ClubTopicAdapter.ViewHolder> {
    private final String TAG = "ClubTopicAdapter";

    Context mContext;
    /**
     * Kept beside mContext because PhotoViewer.start and each image adapter take the activity
     * itself.
     */
    AppCompatActivity mActivity;
    private List<ClubTopicListBean> mNameList;
    /**
     * Static, so all instances of this adapter share it; every click handler and every focus gain
     * overwrites it.
     */
    private static int focusPosition = 0;

    public ClubTopicAdapter(List<ClubTopicListBean> list, Context context, AppCompatActivity activity) {
        this.mNameList = list;
        this.mContext = context;
        this.mActivity = activity;
        // Stable ids are on, but getItemId returns the position, so ids follow slots rather than
        // topics.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_topic_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_topic_title;
        TextView tv_topic_userName;
        TextView tv_topic_time;
        CircleImageView iv_head;
        RecyclerView rv_topic_image;//圈子的话题内部列表
        ImageView icon_topic_dianzan;
        ImageView icon_topic_share;
        ImageView image_topic_delete;
        /**
         * Replaced on each bind, so it always belongs to the topic currently shown in this row.
         */
        private ClubTopicImageAdapter clubTopicImageAdapter;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_topic_title = itemView.findViewById(R.id.tv_topic_title);
            tv_topic_userName = itemView.findViewById(R.id.tv_topic_userName);
            tv_topic_time = itemView.findViewById(R.id.tv_topic_time);
            iv_head = itemView.findViewById(R.id.iv_head);
            rv_topic_image = itemView.findViewById(R.id.rv_topic_image);
            icon_topic_dianzan = itemView.findViewById(R.id.icon_topic_dianzan);
            icon_topic_share = itemView.findViewById(R.id.icon_topic_share);
            image_topic_delete = itemView.findViewById(R.id.image_topic_delete);
        }


        void bind(ClubTopicListBean bean, int position) {
            //是否点赞,1：是
            if (bean.getLike() == 1) {
                // Any like value other than 1 shows the not-liked icon.
                icon_topic_dianzan.setImageResource(R.drawable.icon_video_is_dianzan);
            } else {
                icon_topic_dianzan.setImageResource(R.drawable.icon_topic_dianzan);
            }

            //自己的话题，显示删除按钮
            ClubTopicListBean.UserInfoBean userInfoBean = bean.getUserInfo();
            // When a topic has no user info, the delete button's visibility is left unchanged and
            // keeps the state from this row's previous binding.
            if (userInfoBean != null) {
                // TextUtils.equals treats two nulls as equal, so a topic with a null unique id
                // also matches when the logged-in uid is null.
                if (TextUtils.equals(userInfoBean.getUniqueId(), UserLoginManager.getInstance().getUid())) {
                    image_topic_delete.setVisibility(View.VISIBLE);
                } else {
                    image_topic_delete.setVisibility(View.GONE);
                }
            }

            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);

            // Each handler below reads the adapter position at click time and stores it before
            // calling its listener method, so the position stays correct after earlier rows
            // change.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });

            // A click on a child button is handled by that button, so the row's own click listener
            // does not fire for like, share or delete.
            icon_topic_dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onLikeClick(focusPosition);
                    }
                }
            });

            icon_topic_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onShareClick(focusPosition);
                    }
                }
            });

            image_topic_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onDeleteClick(focusPosition);
                    }
                }
            });
            // Only focus gain is handled, so onTypeFocus always receives true.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });

            //话题文案
            tv_topic_title.setText(bean.getContent());
            // The creation time is shown in full here, with no trimming.
            tv_topic_time.setText(bean.getCreateTime());

            //发言人信息
            ClubTopicListBean.UserInfoBean userInfo = bean.getUserInfo();
            // Nickname and avatar are set only when user info exists; otherwise the row keeps the
            // values from its previous binding.
            if (userInfo != null) {
                tv_topic_userName.setText(userInfo.getNickname());
                Glide.with(mContext)
                        .load(bean.getUserInfo().getHeadImage())
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true) //跳过内存缓存
                        .into(iv_head);
            }
            //话题图片
            try {
                // A new image adapter and layout manager are built on every bind; any exception
                // while building or wiring them is caught and printed, so the text and buttons
                // already set stay in place.
                clubTopicImageAdapter = new ClubTopicImageAdapter(bean.getImgList(), mContext, mActivity);
                // Horizontal scrolling is turned off, so the user cannot scroll the image strip
                // sideways.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };
                rv_topic_image.setLayoutManager(linearLayoutManager);
                rv_topic_image.setAdapter(clubTopicImageAdapter);

                // Image focus changes are ignored; only an image click does anything.
                clubTopicImageAdapter.setRouteListListener(new ClubTopicImageAdapter.RouteListListener() {
                    @Override
                    public void onTypeFocus(int position, boolean onFocus) {

                    }

                    @Override
                    public void onTypeClick(int position) {
                        // The position here is the image index inside the strip, not the topic's
                        // position; tapping the third image, for example, opens the viewer at page
                        // 2 over a copy of the topic's image URL list.
                        ArrayList<String> strings = new ArrayList<>(bean.getImgList());
                        PhotoViewer.INSTANCE.setData(strings)
                                .setImgContainer(rv_topic_image)
                                .setCurrentPage(position)
                                .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                                    @Override
                                    public void show(ImageView iv, String url) {
                                        // Viewer pages load through plain Glide, with no
                                        // placeholder or cache skipping, unlike the row
                                        // thumbnails.
                                        Glide.with(mContext)
                                                .load(url)
                                                .into(iv);
                                    }
                                }).start(mActivity);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Optional callback; while it is null, clicks and focus changes only update focusPosition.
     */
    private RouteListListener listener;

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

    public interface RouteListListener {
        /**
         * Receives the adapter position of a clicked row.
         */
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean onFocus);

        /**
         * 点赞按钮点击
         */
        void onLikeClick(int position);

        /**
         * 分享按钮点击
         */
        void onShareClick(int position);

        /**
         * 删除按钮点击
         */
        void onDeleteClick(int position);
    }
}
