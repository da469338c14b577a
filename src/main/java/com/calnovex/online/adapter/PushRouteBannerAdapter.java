/*
 * Shows a row of cover images, each loaded with Glide from a path or URL string and each carrying
 * a remove icon. Touching that icon reports the row's adapter position to an optional
 * PushRouteBannerListener on press-down, and the adapter leaves its own list unchanged.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;

import java.util.List;

public class PushRouteBannerAdapter extends RecyclerView.Adapter<PushRouteBannerAdapter.ViewHolder> {
    private final String TAG = PushRouteBannerAdapter.class.getSimpleName();
    private List<String> mNameList;
    Context mContext;
    private int focusPosition = 0;
    private PushRouteBannerListener listener;

    public PushRouteBannerAdapter(List<String> data, Context context) {
        mNameList = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so the view type is not consulted.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_route_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mNameList.get(position));
    }

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_route_banner_remove, image_banner;

        public ViewHolder(View itemView) {
            super(itemView);

            image_banner = itemView.findViewById(R.id.image_banner);
            image_route_banner_remove = itemView.findViewById(R.id.image_route_banner_remove);
        }

        void bind(String coverPath) {
            // A load that fails shows icon_default through error(), and placeholder() shows the
            // same image while the load runs.
            Glide.with(mContext)
                    .load(coverPath)
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .skipMemoryCache(true)
                    .into(image_banner);

            // Called once for each MotionEvent, so only ACTION_DOWN reports the tap; returning
            // false leaves the event unconsumed.
            image_route_banner_remove.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Written on every event of the gesture, including move and up, before the
                    // action is checked.
                    focusPosition = getAdapterPosition();
                    if (listener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                        listener.onTypeClick(focusPosition);
                    }
                    // Because the event is not consumed, the view's own touch handling still
                    // receives it.
                    return false;
                }
            });
        }
    }


    /**
     * Has the same shape as the interface in MustPlayAdapter but is a separate type; this adapter
     * only calls onTypeClick.
     */
    public interface PushRouteBannerListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }

    public void setPushRouteBannerListener(PushRouteBannerListener listener) {
        this.listener = listener;
    }
}
