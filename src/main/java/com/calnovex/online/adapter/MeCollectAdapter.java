/*
 * Lists CollectBean entries as RecyclerView cards with a title and cover image. Each tap stores
 * the card's position in the static focusPosition and notifies the optional RouteListListener. It
 * then opens ItineraryMapMainActivity with the entry's route id. Focus gains update the same
 * position, and each bind requests focus for the card in that slot, so focus returns to the last
 * chosen card after rebinding.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.bean.CollectBean;

import java.util.List;

public class MeCollectAdapter extends RecyclerView.Adapter<MeCollectAdapter.ViewHolder> {
    private final String TAG = "MeCollectAdapter";
    private List<CollectBean> mNameList;
    Context mContext;
    private RouteListListener listener;
    /**
     * Static, so it is shared by every instance of this class. While it stays 0, the card at
     * position 0 takes focus when bound.
     */
    private static int  focusPosition= 0;

    public MeCollectAdapter(List<CollectBean> nameList, Context context) {
        this.mNameList = nameList;
        this.mContext = context;
        this.setHasStableIds(true);
    }


    /**
     * Ids are positions, so an entry's id changes when it moves in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_me_collect_title;
        ImageView image_me_collect_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_me_collect_title = itemView.findViewById(R.id.tv_me_collect_title);
            image_me_collect_bg = itemView.findViewById(R.id.image_me_collect_bg);
        }

        void bind(final CollectBean bean, final int position) {
            tv_me_collect_title.setText(bean.getTitle());
            Log.e(TAG, "bind focusPosition:" + focusPosition+",position:"+position);
            // Glide skips its memory cache on each bind, and the default icon shows while the
            // cover loads and if it fails.
            Glide.with(mContext).load(bean.getCoverPath()).placeholder(R.mipmap.icon_default).
                    error(R.mipmap.icon_default).skipMemoryCache(true).into(image_me_collect_bg);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The listener runs before the new screen starts, and the route screen opens
                    // on every tap whatever the listener does.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                    Intent intent = new Intent(mContext, ItineraryMapMainActivity.class);
                    intent.putExtra("routeId", bean.getRouteId());
                    mContext.startActivity(intent);
                }
            });
            // Losing focus is ignored, so focusPosition keeps the last card that gained focus.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition,hasFocus);
                        }
                    }
                }
            });
            // The check uses the holder's current adapter position, not the bound one. On a match
            // the card requests focus; if it gets focus, the listener above fires.
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

    public interface RouteListListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }

}
