/*
 * Shows a list of clubs, each row with name, member count and cover image, and remembers which row
 * last had focus so that row can take focus again when it is rebound. Rows report clicks and focus
 * gains to an optional MeListener with their adapter position. The focus position is a static
 * field, so every ClubListAdapter instance reads and writes the same value.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;
import com.calnovex.online.bean.ClubListBean;

import java.util.List;

public class ClubListAdapter extends RecyclerView.Adapter<ClubListAdapter.ViewHolder> {
    private final String TAG = "ClubListAdapter";

    Context mContext;
    private List<ClubListBean> mNameList;
    /**
     * Static, so it is shared by all instances and outlives any one adapter: a new adapter starts
     * from the position left by the previous one.
     */
    private static int focusPosition = 0;

    public ClubListAdapter(List<ClubListBean> list, Context context) {
        this.mNameList = list;
        this.mContext = context;
        // With stable ids on, RecyclerView can match views to ids across data-set changes; the ids
        // come from getItemId below.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so after an insert or removal the ids follow slots rather
        // than clubs.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_list, parent, false));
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
        TextView tv_club_name;
        TextView tv_club_num;
        ImageView iv_club_head;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_club_name = itemView.findViewById(R.id.tv_club_name);
            tv_club_num = itemView.findViewById(R.id.tv_club_num);
            iv_club_head = itemView.findViewById(R.id.iv_club_head);
        }


        void bind(ClubListBean bean, int position) {
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);

            tv_club_name.setText(bean.getName());
            // Appending an empty string turns the count into text; passing the int straight to
            // setText would make Android treat it as a string resource id.
            tv_club_num.setText(bean.getPeopleNum() + "");
            Glide.with(mContext)
                    .load(bean.getCoverImg())
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .skipMemoryCache(true) //跳过内存缓存
                    .into(iv_club_head);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time and stored before the listener is told,
                    // so the refocus check below uses the clicked row.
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
                        // Only focus gain is handled, so onTypeFocus is always called with true
                        // and focus loss is never reported.
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });

            //重新聚焦上次获得焦点的条目
            if (getAdapterPosition() == focusPosition) {
                // When the row whose position matches the stored one is bound again, for example
                // after scrolling back or a refresh, it asks for focus again.
                itemView.requestFocus();
            }
        }
    }

    private MeListener listener;

    public void setMeListener(MeListener listener) {
        this.listener = listener;
    }

    public interface MeListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean onFocus);
    }
}
