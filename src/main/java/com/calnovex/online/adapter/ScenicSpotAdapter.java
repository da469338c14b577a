/*
 * Shows scenery entries as rows with a title and a cover image, reporting clicks and focus gains
 * to a RouteListListener. The image comes from the first entry of each bean's picture list and is
 * loaded through Glide. Click and focus handlers write the row's adapter position into the static
 * focusPosition. A bind then asks the row at that position to take focus again, so the last
 * touched row keeps focus across rebinds. The static field is shared by all instances of this
 * adapter.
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
import com.calnovex.online.bean.SceneryListBean;

import java.util.List;

public class ScenicSpotAdapter extends RecyclerView.Adapter<ScenicSpotAdapter.ViewHolder> {
    private final String TAG = "ScenicSpotAdapter";
    Context mContext;
    private List<SceneryListBean> mNameList;
    /**
     * Static, so a second ScenicSpotAdapter starts from whatever row the first one last recorded,
     * not from 0.
     */
    private static int focusPosition = 0;

    public ScenicSpotAdapter(List<SceneryListBean> mNameList, Context mContext) {
        this.mNameList = mNameList;
        this.mContext = mContext;
        setHasStableIds(true);
    }


    @Override
    public long getItemId(int position) {
        // Ids are simply positions (index 5 has id 5); with stable ids on, RecyclerView matches
        // rows by these values.
        return position;
    }

    @NonNull
    @Override
    public ScenicSpotAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScenicSpotAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scenic_spot_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ScenicSpotAdapter.ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps onBindViewHolder from being called on it.
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_scenic_cover;
        TextView tv_scenic_title;
        TextView tv_scenic_pic;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_scenic_title = itemView.findViewById(R.id.tv_scenic_title);
            tv_scenic_pic = itemView.findViewById(R.id.tv_scenic_pic);
            image_scenic_cover = itemView.findViewById(R.id.image_scenic_cover);
        }

        void bind(SceneryListBean tabBean, final int position) {
            tv_scenic_title.setText(tabBean.getSceneryName());

            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);
            // Expects at least one picture: get(0) on an empty list throws. While loading, the
            // default icon is shown, and it stays on failure; skipMemoryCache(true) makes Glide
            // bypass its memory cache for this load.
            Glide.with(mContext).load(tabBean.getPictureListInfo().get(0).getSceneryImgPath()).placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default).skipMemoryCache(true).into(image_scenic_cover);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the clicked row before notifying, so a later rebind gives focus back
                    // to this row.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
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

            // Compares against the holder's current adapter position, so focus goes to whichever
            // bound row matches the stored index.
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

    private RouteListListener listener;

    /**
     * Called with the adapter position of the row clicked, or of the row that just gained focus.
     */
    public interface RouteListListener {
        void onTypeClick(int selectedPosition);
        void onTypeFocus(int selectedPosition, boolean focus);
    }


}
