/*
 * Shows the child comments of one top-level comment inside its row, reusing the top-level comment
 * row layout. ClubTopicCommentAdapter creates it over a children list and registers a listener
 * that replaces positions with the parent row's position before forwarding. Each bind fills
 * avatar, nickname, content and time, shows the delete icon only for the logged-in user's own
 * child comments, and attaches click, delete and focus handlers. focusPosition is static, so every
 * instance of this class shares it, apart from the parent class's own static value.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.calnovex.commonbase.widget.CircleImageView;
import com.calnovex.online.R;
import com.calnovex.online.bean.TopicCommentListBean;
import com.calnovex.online.manager.UserLoginManager;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 俱乐部评论列表 内嵌的子评论列表
 */
public class ClubTopicCommentSonAdapter extends RecyclerView.Adapter<ClubTopicCommentSonAdapter.ViewHolder> {
    private final String TAG = "ClubTopicCommentAdapter";
    private Context mContext;
    private static int focusPosition = 0;
    private List<TopicCommentListBean> mNameList;

    /**
     * The list is stored as given, and stable ids are turned on with ids equal to positions.
     */
    public ClubTopicCommentSonAdapter(List<TopicCommentListBean> data, Context context, LinkedHashMap<String, List<TopicCommentListBean>> sonTopicComment) {
        this.mNameList = data;
        this.mContext = context;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they move with slots rather than with comments.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic_comment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_head;
        TextView tv_comment_userName;
        TextView tv_comment_title;
        TextView tv_comment_create_time;
        ImageView image_comment_delete;
        RecyclerView rv_son_comment;
        RelativeLayout rl_son_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_comment_userName = itemView.findViewById(R.id.tv_comment_userName);
            tv_comment_title = itemView.findViewById(R.id.tv_comment_title);
            tv_comment_create_time = itemView.findViewById(R.id.tv_comment_create_time);
            rv_son_comment = itemView.findViewById(R.id.rv_son_comment);
            rl_son_comment = itemView.findViewById(R.id.rl_son_comment);
            image_comment_delete = itemView.findViewById(R.id.image_comment_delete);
        }


        /**
         * Fills one child row and recreates its handlers so they capture this bean.
         */
        void bind(TopicCommentListBean bean, int position) {
            //判断自己能不能删除的标记
            TopicCommentListBean.UserInfoBean userInfoBean = bean.getUserInfo();
            // Same ownership check as the parent row: the delete icon is visible only when the
            // author's uniqueId equals the logged-in uid.
            if (userInfoBean != null){
                String uid =  UserLoginManager.getInstance().getUid();
                String uniqueId = userInfoBean.getUniqueId();
                if (TextUtils.equals(uniqueId, uid)){
                    image_comment_delete.setVisibility(View.VISIBLE);
                }else {
                    image_comment_delete.setVisibility(View.GONE);
                }
            }
            // Avatar and nickname need user info; skipMemoryCache makes Glide bypass its memory
            // cache.
            if (bean.getUserInfo() != null) {
                Glide.with(mContext).load(bean.getUserInfo().getHeadImage())
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true)
                        .into(iv_head);
                tv_comment_userName.setText(bean.getUserInfo().getNickname());
            }

            tv_comment_title.setText(bean.getContent());
            tv_comment_create_time.setText(bean.getCreateTime());
            // Logs at error level on every bind; focusPosition here is this class's own static
            // value.
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);


            // Sends -1 as position and this child's index last, and the parent bridge swaps the -1
            // for its row position. Example: deleting the second child sends onDeleteClick(-1, id,
            // pid, 1).
            image_comment_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onDeleteClick(-1, bean.getId(), bean.getPid(),focusPosition);
                    }
                }
            });

            // Passes the child's index, its content and its author's uniqueId (null without user
            // info); the parent bridge replaces the index with its own row position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取焦点当前位置
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        String replyUserId = bean.getUserInfo() != null ? bean.getUserInfo().getUniqueId() : null;
                        listener.onTypeClick(focusPosition, bean.getContent(),replyUserId);
                    }
                }
            });

            // Focus gains are forwarded, but the bridge in ClubTopicCommentAdapter ignores them.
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
        }

    }

    /**
     * Set by ClubTopicCommentAdapter when it builds this adapter.
     */
    private MeListener listener;

    public void setMeListener(MeListener listener) {
        this.listener = listener;
    }

    public interface MeListener {
        void onTypeFocus(int position, boolean isFocus);

        void onTypeClick(int position, String nickName,String sonUserHeader);

        /**
         * position arrives as -1 from this class; sonSonPosition carries the child index.
         */
        void onDeleteClick(int position, String pid, String sonPid,int sonSonPosition);

    }
}
