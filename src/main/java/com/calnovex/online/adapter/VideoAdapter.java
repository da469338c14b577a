/*
 * Shows video thumbnails with their durations in a focusable list and reports clicks and focus
 * gains by position. bind loads the thumbnail with Glide, sets a click listener and a focus
 * listener that swaps the selection background, and writes the duration through secToTime. Both
 * listeners store the current adapter position in the static focusPosition before calling the
 * optional VideoListener, so every VideoAdapter instance shares that value.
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
import com.calnovex.online.bean.VideoInfo;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    private final String TAG = "VideoAdapter";
    private List<VideoInfo> mNameList;
    Context mContext;
    /**
     * Static, so it is shared by all instances and outlives any single adapter.
     */
    private static int focusPosition = 0;

    public VideoAdapter(List<VideoInfo> list,Context context){
        this.mNameList=list;
        this.mContext=context;
        // Stable IDs let RecyclerView keep views matched to items; with getItemId returning the
        // position, an item's ID changes if the list is reordered.
        setHasStableIds(true);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list,parent,false));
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
        TextView tv_video_time;
        ImageView image_video_bg,image_select_type;//image_select_type获取焦点时候的背景图
        public ViewHolder(View itemView) {
            super(itemView);

            tv_video_time = itemView.findViewById(R.id.tv_video_time);
            image_video_bg=itemView.findViewById(R.id.image_video_bg);
            image_select_type=itemView.findViewById(R.id.image_select_type);
        }
        void bind(VideoInfo videoInfo,int position){
            Log.e(TAG, "position"+position+",videoInfo:"+videoInfo );
            // The memory cache is skipped, so each bind loads the image again; icon_default shows
            // while loading and on failure.
            Glide.with(mContext).load(videoInfo.getData()).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).skipMemoryCache(true).into(image_video_bg);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition=getAdapterPosition();
                    Log.e(TAG, "onClick"+focusPosition+",position:"+position );
                    if(listener!=null){
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Log.e(TAG, "onFocusChange"+hasFocus+",position:"+position );
                    // Only gaining focus reports to the listener; losing focus just resets the
                    // background.
                    if(hasFocus){
                        image_select_type.setBackground(mContext.getResources().getDrawable(R.drawable.icon_video_select));
                        focusPosition=getAdapterPosition();
                        if(listener!=null){
                            listener.onTypeFocus(focusPosition,hasFocus);
                        }
                    }else {
                        image_select_type.setBackground(mContext.getResources().getDrawable(R.drawable.icon_video_no_select));
                    }
                }
            });
            // getDuration is divided by 1000 before secToTime formats it as seconds, so 125000
            // gives 125, shown as 02:05.
            long time=videoInfo.getDuration()/1000;
            // findViewById returns null when the inflated layout has no such id, so the label is
            // set only if it was found.
            if(tv_video_time!=null){
                tv_video_time.setText(secToTime(time));
            }
        }
    }


    /**
     * Scratch fields overwritten by each secToTime call; they hold only the last call's result.
     */
    private long minute, seconds;
    /**
     * Formats as "mm:ss" with two-digit padding. Minutes are not wrapped at an hour, so 3725 s
     * shows "62:05".
     */
    public String secToTime(long times) {
        StringBuilder timeStr = new StringBuilder();


        minute = times / 60;
        seconds = times % 60;

        if (minute < 10) {
            timeStr.append("0");
        }
        timeStr.append(minute).append(":");
        if (seconds < 10) {
            timeStr.append("0");
        }
        timeStr.append(seconds);
        return timeStr.toString();
    }


    private VideoListener listener;
    public void setVideoListener(VideoListener listener){
        this.listener=listener;
    }
    public interface VideoListener{
        void onTypeClick(int position);
        void onTypeFocus(int position, boolean flag);
    }
}
