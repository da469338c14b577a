/*
 * Lists video comments with the author's nickname, avatar, text and time, and keeps keyboard focus
 * on one row across rebinds. bind fills the row and wires click and focus listeners that record
 * the current adapter position in the static focusPosition and pass it to the optional
 * RouteListListener. It then asks for focus if this row is the one recorded. Because focusPosition
 * is static, all instances of this adapter share it.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.commonbase.widget.CircleImageView;
import com.calnovex.online.R;
import com.calnovex.online.bean.VideoComment;

import java.util.List;

public class VideoCommentListAdapter extends RecyclerView.Adapter<VideoCommentListAdapter.ViewHolder> {
    private final String TAG = "RouteListAdapter";
    private List<VideoComment> mNameList;
    Context mContext;
    /**
     * Static and shared by all instances; it starts at 0, so the row at position 0 takes focus
     * when first bound.
     */
    private static int focusPosition = 0;

    public VideoCommentListAdapter(List<VideoComment> list, Context context){
        this.mNameList=list;
        this.mContext=context;
        // getItemId returns the position as the stable ID, so IDs follow positions rather than
        // comments.
        setHasStableIds(true);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_comment_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mNameList==null ? 0 : mNameList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView tv_comment_user_icon;
        TextView tv_video_comment_name,tv_video_comment_context,tv_video_time;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_comment_user_icon=itemView.findViewById(R.id.tv_comment_user_icon);
            tv_video_comment_name=itemView.findViewById(R.id.tv_video_comment_name);
            tv_video_comment_context=itemView.findViewById(R.id.tv_video_comment_context);
            tv_video_time=itemView.findViewById(R.id.tv_video_time);

        }
        void bind(VideoComment videoComment,int position){
            // Author fields sit in their own try block: if getUserInfo or its data fail, the name
            // and avatar are skipped but the comment text and time below are still set.
            try{
                tv_video_comment_name.setText(videoComment.getUserInfo().getNickname());
                Glide.with(mContext).load(videoComment.getUserInfo().getHeadImage()).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).skipMemoryCache(true).into(tv_comment_user_icon);
            }catch (Exception e){
                e.printStackTrace();
            }
            
            tv_video_comment_context.setText(videoComment.getComment());
            tv_video_time.setText(videoComment.getCommentTime());
            Log.e(TAG,"bind focusPosition:"+focusPosition+",position:"+position);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition=getAdapterPosition();
                    if(listener!=null){
                        listener.onTypeClick(focusPosition);
                    }
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Losing focus does nothing; only a gain updates focusPosition and notifies
                    // the listener.
                    if(hasFocus){
                        focusPosition=getAdapterPosition();
                        if(listener!=null){
                            listener.onTypeFocus(focusPosition,hasFocus);
                        }
                    }
                }
            });
            // Requesting focus on the recorded row lets focus return to it each time that row is
            // bound again, such as after scrolling back to it.
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }

    private RouteListListener listener;
    public void setRouteListListener(RouteListListener listener){
        this.listener=listener;
    }
    public interface RouteListListener{
        void onTypeClick(int position);
        void onTypeFocus(int position, boolean flag);
    }

}
