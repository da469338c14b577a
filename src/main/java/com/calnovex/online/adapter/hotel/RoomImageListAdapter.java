/*
 * Shows a list of image URLs as RecyclerView rows, each loaded into image_room_cover through
 * Glide. onBindViewHolder passes each string to ViewHolder.bind, which starts the load. bind then
 * installs a click listener that reports the row's current adapter position to the
 * RouteListListener, and a focus listener that stores it in focusPosition.
 */
package com.calnovex.online.adapter.hotel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;

import java.util.ArrayList;

public class RoomImageListAdapter extends RecyclerView.Adapter<RoomImageListAdapter.ViewHolder> {
    private final String TAG = RoomImageListAdapter.class.getSimpleName();
    private ArrayList<String> mNameList;
    private RouteListListener listener;

    /**
     * Last tapped or focused row position, shared by every holder of this adapter.
     */
    private int focusPosition = 0;

    Context mContext;

    public RoomImageListAdapter(ArrayList<String> data, Context context) {
        mNameList = data;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_image_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.bind(mNameList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mNameList == null ? 0: mNameList.size();
    }


    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

    public interface RouteListListener {
        void onTypeFocus(int position, boolean isFocuse);

        void onTypeClick(int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_room_name,tv_room_score,tv_room_type;
        ImageView image_room_cover;

        public ViewHolder(View itemView) {
            super(itemView);
            image_room_cover = itemView.findViewById(R.id.image_room_cover);
            tv_room_name = itemView.findViewById(R.id.tv_room_name);
            tv_room_score = itemView.findViewById(R.id.tv_room_score);
            tv_room_type = itemView.findViewById(R.id.tv_room_type);
        }

        @SuppressLint("ResourceAsColor")
        void bind(final String url) {
            try {
                // icon_default is shown while loading and when the load fails. Skipping the memory
                // cache makes every bind fetch the image again from disk or network.
                Glide.with(mContext).load(url)
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true) // 不使用内存缓存
                        .into(image_room_cover);
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it matches the row's current place even
                    // after items move.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Only a focus gain records the position; losing focus leaves focusPosition
                    // unchanged.
                    if (b) {
                        focusPosition = getAdapterPosition();
                    }
                }
            });
        }

    }
}
