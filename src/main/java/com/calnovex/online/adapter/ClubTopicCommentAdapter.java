/*
 * Shows a club topic's top-level comments and, under each, a collapsible nested list of that
 * comment's children, looked up in sonTopicComment by the comment's id. Each ViewHolder binds one
 * comment and builds a ClubTopicCommentSonAdapter over its children. It starts the child section
 * collapsed on every bind and toggles it with the "展开(n)"/"收起" button. Clicks, deletes and focus
 * on a row, and clicks and deletes on its child rows, reach the single MeListener set through
 * setMeListener, with this list's row position as the first argument. focusPosition is static, so
 * every instance of this class reads and writes the same value.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.commonbase.widget.CircleImageView;
import com.calnovex.online.R;
import com.calnovex.online.bean.TopicCommentListBean;
import com.calnovex.online.manager.UserLoginManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 俱乐部评论列表
 */
public class ClubTopicCommentAdapter extends RecyclerView.Adapter<ClubTopicCommentAdapter.ViewHolder> {
    /**
     * Child comments keyed by parent comment id; bind reads this map each time a row is bound, so
     * an entry added here shows once that row is bound again.
     */
    private LinkedHashMap<String, List<TopicCommentListBean>> sonTopicComment;
    private final String TAG = "ClubTopicCommentAdapter";
    private Context mContext;
    private static int focusPosition = 0;
    private List<TopicCommentListBean> mNameList;

    /**
     * The list and the map are stored as given, not copied here, and stable ids are turned on with
     * ids equal to positions.
     */
    public ClubTopicCommentAdapter(List<TopicCommentListBean> data, Context context, LinkedHashMap<String, List<TopicCommentListBean>> sonTopicComment) {
        this.mNameList = data;
        this.mContext = context;
        this.sonTopicComment = sonTopicComment;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the slot, not the comment: after the first
        // comment is removed, the comment that moves into slot 0 gets id 0.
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
        // A null list is treated as empty.
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_head;
        TextView tv_comment_userName;
        TextView tv_comment_title;
        TextView tv_comment_create_time;
        TextView tv_show_more;
        ImageView image_comment_delete;
        RecyclerView rv_son_comment;
        RelativeLayout rl_son_comment;
        private ClubTopicCommentSonAdapter clubTopicCommentSonAdapter;
        /**
         * Replaced in bind by the map entry for the bound comment and read by the toggle at tap
         * time, so the "展开(n)" count comes from the row that is currently bound.
         */
        private List<TopicCommentListBean> commentList = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_comment_userName = itemView.findViewById(R.id.tv_comment_userName);
            tv_comment_title = itemView.findViewById(R.id.tv_comment_title);
            tv_comment_create_time = itemView.findViewById(R.id.tv_comment_create_time);
            tv_show_more = itemView.findViewById(R.id.tv_show_more);
            rv_son_comment = itemView.findViewById(R.id.rv_son_comment);
            rl_son_comment = itemView.findViewById(R.id.rl_son_comment);
            image_comment_delete = itemView.findViewById(R.id.image_comment_delete);
            // Each tap flips the child section; collapsing writes the current child count back
            // into the label, and expanding switches it to "收起".
            tv_show_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rl_son_comment.getVisibility() == View.VISIBLE) {
                        tv_show_more.setText("展开(" + commentList.size() + ")");
                        rl_son_comment.setVisibility(View.GONE);
                    } else {
                        tv_show_more.setText("收起");
                        rl_son_comment.setVisibility(View.VISIBLE);
                    }


                }
            });
        }

        /**
         * Builds a fresh child adapter over the current commentList on each call, so the nested
         * list shows the children of the comment just bound. The overriding layout manager refuses
         * vertical scrolling, so the nested list does not scroll on its own inside the row.
         */
        private void initClubTopicCommentAdapter() {
            clubTopicCommentSonAdapter = new ClubTopicCommentSonAdapter(commentList, mContext, sonTopicComment);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_son_comment.setLayoutManager(linearLayoutManager);
            rv_son_comment.setAdapter(clubTopicCommentSonAdapter);
            rv_son_comment.setVisibility(View.VISIBLE);
            // Child rows report to this bridge, which swaps in this row's own adapter position
            // before forwarding to the outer listener.
            clubTopicCommentSonAdapter.setMeListener(new ClubTopicCommentSonAdapter.MeListener() {
                // Focus events from child rows are dropped and not forwarded.
                @Override
                public void onTypeFocus(int position, boolean isFocus) {

                }

                // The child's index is discarded; the outer listener gets this row's position
                // together with the child's content and its author's unique id.
                @Override
                public void onTypeClick(int position, String nickName,String sonUserHeader) {
                    //获取焦点当前位置
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition, nickName,sonUserHeader);
                    }
                }

                // The child sends -1 as position and its own index as sonPosition, and the -1 is
                // replaced here by this row's position. Example: deleting the third child of the
                // second comment reaches the listener as onDeleteClick(1, childId, childPid, 2).
                @Override
                public void onDeleteClick(int position, String commentId, String pid,int sonPosition) {
                    //获取焦点当前位置
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onDeleteClick(focusPosition, commentId, pid,sonPosition);
                    }
                }
            });
        }


        /**
         * Sets the delete icon, the child section, the avatar, the texts and the click and focus
         * handlers; the handlers are recreated on each bind so they capture this bean.
         */
        void bind(TopicCommentListBean bean, int position) {
            //判断自己能不能删除的标记
            TopicCommentListBean.UserInfoBean userInfoBean = bean.getUserInfo();
            // The delete icon shows only when the author's uniqueId equals the logged-in uid;
            // TextUtils.equals also counts two nulls as equal.
            if (userInfoBean != null){
                String uid =  UserLoginManager.getInstance().getUid();
                String uniqueId = userInfoBean.getUniqueId();
                if (TextUtils.equals(uniqueId, uid)){
                    image_comment_delete.setVisibility(View.VISIBLE);
                }else {
                    image_comment_delete.setVisibility(View.GONE);
                }
            }
            // The entry may be missing (null) or empty, and both branches below hide the toggle
            // and the nested list.
            commentList = sonTopicComment.get(bean.getId());
            rl_son_comment.setVisibility(View.GONE);
            if (commentList != null) {
                if (commentList.size() > 0) {
                    // A new child adapter is built only when there are children.
                    initClubTopicCommentAdapter();
                    // The section is reset to the collapsed label here, matching the
                    // rl_son_comment hidden above.
                    tv_show_more.setText("展开(" + commentList.size() + ")");
                    tv_show_more.setVisibility(View.VISIBLE);
                } else {
                    // With no children, no new child adapter is built; one left from an earlier
                    // bind is only refreshed, and the toggle and the nested list are hidden.
                    if (clubTopicCommentSonAdapter != null){
                        clubTopicCommentSonAdapter.notifyDataSetChanged();
                    }
                    tv_show_more.setVisibility(View.GONE);
                    rv_son_comment.setVisibility(View.GONE);
                }
            } else {
                // Same handling as an empty list when the map has no entry for this comment id.
                if (clubTopicCommentSonAdapter != null) {
                    clubTopicCommentSonAdapter.notifyDataSetChanged();
                }
                tv_show_more.setVisibility(View.GONE);
                rv_son_comment.setVisibility(View.GONE);
            }
            if (bean.getUserInfo() != null) {
                // Avatar and nickname are set only when user info exists; skipMemoryCache makes
                // Glide bypass its memory cache for the avatar.
                Glide.with(mContext).load(bean.getUserInfo().getHeadImage())
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true)
                        .into(iv_head);
                tv_comment_userName.setText(bean.getUserInfo().getNickname());
            }

            tv_comment_title.setText(bean.getContent());
            tv_comment_create_time.setText(bean.getCreateTime());
            // Logs at error level on every bind.
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);
            // Deleting a top-level comment passes -1 as the last argument, which tells it apart
            // from a child delete that carries the child's index.
            image_comment_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取焦点当前位置
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onDeleteClick(focusPosition, bean.getId(), bean.getPid(), -1);
                    }
                }
            });

            // Passes the comment content as the second argument and null as the third; a child
            // row's click passes its author's unique id there instead.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取焦点当前位置
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition, bean.getContent(),null);
                    }
                }
            });

            // Only gaining focus is reported; getAdapterPosition can return
            // RecyclerView.NO_POSITION (-1) while a row is being removed.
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
     * One listener per adapter; child events reach it through the bridge set up in
     * initClubTopicCommentAdapter.
     */
    private MeListener listener;

    public void setMeListener(MeListener listener) {
        this.listener = listener;
    }

    public interface MeListener {
        void onTypeFocus(int position, boolean isFocus);

        void onTypeClick(int position, String nickName,String sonUserHeader);

        /**
         * position is the top-level row; sonSonPosition is the child index, or -1 for a top-level
         * delete.
         */
        void onDeleteClick(int position, String pid, String sonPid,int sonSonPosition);

    }
}
