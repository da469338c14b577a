/*
 * Lists ScenicSpotBean items as cards that show the spot's name and the first image of its image
 * list, loaded through Glide. Each card has a remove icon; a tap on it reports the card's current
 * adapter position to an optional PushRouteBannerListener, and the adapter leaves its own list
 * unchanged.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;
import com.calnovex.online.bean.ScenicSpotBean;

import java.util.List;

public class MustPlayAdapter extends RecyclerView.Adapter<MustPlayAdapter.ViewHolder> {

    private final String TAG = MustPlayAdapter.class.getSimpleName();
    private List<ScenicSpotBean> mNameList;
    Context mContext;
    /**
     * Per instance; it is written on each tap of the remove icon.
     */
    private int focusPosition = 0;
    private PushRouteBannerListener listener;

    public MustPlayAdapter(List<ScenicSpotBean> data, Context context) {
        mNameList = data;
        mContext = context;
    }

    @Override
    public MustPlayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MustPlayAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_must_play, parent, false));
    }

    @Override
    public void onBindViewHolder(MustPlayAdapter.ViewHolder holder, int position) {
        holder.bind(mNameList.get(position));
    }

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_route_banner_remove, image_banner;
        TextView tv_must_play_name;

        public ViewHolder(View itemView) {
            super(itemView);

            image_banner = itemView.findViewById(R.id.image_banner);
            image_route_banner_remove = itemView.findViewById(R.id.image_route_banner_remove);
            tv_must_play_name = itemView.findViewById(R.id.tv_must_play_name);
        }


        void bind(ScenicSpotBean poiItem) {
            tv_must_play_name.setText(poiItem.getName());
            // get(0) throws on an empty image list, as does a null list; the catch prints the
            // trace, so the name stays set and the image view keeps whatever it showed before.
            try {
                Glide.with(mContext)
                        .load(poiItem.getImagesList().get(0))
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true)
                        .into(image_banner);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fires once per tap; a row that is no longer in the adapter reports nothing.
            image_route_banner_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    if (listener != null && focusPosition != RecyclerView.NO_POSITION) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });

        }
    }


    /**
     * Of these two methods, only onTypeClick is called by this adapter.
     */
    public interface PushRouteBannerListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }

    public void setPushRouteBannerListener(PushRouteBannerListener listener) {
        this.listener = listener;
    }
}
