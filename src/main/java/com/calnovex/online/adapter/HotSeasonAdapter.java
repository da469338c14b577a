/*
 * Shows one row per string in the list and tracks only clicks and focus. Each handler stores the
 * row's adapter position in a static focusPosition and forwards it to an optional
 * RouteListListener. On every bind, the row whose position equals focusPosition requests focus.
 * Because the field is static, every instance shares this choice and it carries over to new
 * adapters.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;

import java.util.List;

public class HotSeasonAdapter extends RecyclerView.Adapter<HotSeasonAdapter.ViewHolder> {
    Context mContext;
    /**
     * Shared by every instance; it starts at 0, so the first row takes focus when bound until
     * another row is clicked or focused.
     */
    private static int focusPosition = 0;
    private List<String> mNameList;
    private final String TAG = "HotSeasonAdapter";
    private RouteListListener listener;
    public HotSeasonAdapter(List<String> List, Context mContext) {
        this.mNameList = List;
        this.mContext = mContext;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so with stable IDs on, an ID follows a place in the list rather than
        // the item.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hot_season_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mNameList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

        }

        void bind(String bean,int position) {

            Log.e ( TAG, "bind focusPosition:"+focusPosition+",position:"+position );
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recording the clicked row makes later rebinds return focus to it.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }

                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Losing focus is ignored, so onTypeFocus only ever receives true.
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });

            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }
    public void setRouteListListener(HotSeasonAdapter.RouteListListener listener) {
        this.listener = listener;
    }

    public interface RouteListListener {
        /*
         * 点击
         * @param position
         */
        void onTypeClick(int position);

        /*
         * 获取焦点
         * @param position
         */
        void onTypeFocus(int position, boolean hasFocus);
    }
}
