/*
 * Shows a row of day tabs from a string list and reports clicks and focus gains to one listener by
 * adapter position. The position last clicked or focused is kept in a static field shared by every
 * instance of this adapter. Each bind compares that field with the row's position, so focus goes
 * back to that row after a rebind. Focused rows get white text and unfocused rows black, so focus
 * alone drives the highlight.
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

import com.calnovex.online.R;

import java.util.List;

public class RouteDetailsTabAdapter extends RecyclerView.Adapter<RouteDetailsTabAdapter.ViewHolder> {

    private final String TAG = "RouteDetailsTabAdapter";
    private List<String> mNameList;
    Context mContext;
    /**
     * Static, so the value outlives any one adapter and is shared by all instances. It starts at
     * 0, which makes the first row request focus on its first bind.
     */
    private static int focusPosition = 0;

    public RouteDetailsTabAdapter(List<String> data, Context context) {
        this.mNameList = data;
        mContext = context;
        // Stable ids are on and each id equals the position, so the RecyclerView treats whatever
        // sits at the same index as the same item.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_details_day, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing on size().
        return (mNameList == null) ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_route_details_day;

        public ViewHolder(View itemView) {
            super(itemView);
            //item控件
            tv_route_details_day = itemView.findViewById(R.id.tv_route_details_day);
        }

        /**
         * The text is read from mNameList at position rather than from the name argument;
         * onBindViewHolder passes the same element, so both hold the same value.
         */
        void bind(String name, int position) {
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);
            //给控件赋值
            tv_route_details_day.setText(mNameList.get(position));
            //设置item的点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than the bound position,
                    // so the listener gets the current index even if rows moved since binding.
                    // While the row is being removed it can be NO_POSITION (-1), which is passed
                    // on unchanged.
                    focusPosition = getAdapterPosition();
                    if (null != listener) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        tv_route_details_day.setTextColor(mContext.getColor(R.color.white));
                        if (null != listener) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    } else {
                        tv_route_details_day.setTextColor(mContext.getColor(R.color.black));
                    }
                }
            });
            // Runs after both listeners are attached, so the focus change caused by requestFocus
            // already sets the white colour and notifies the listener.
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }

    /**
     * onTypeFocus is only ever called with true, on focus gain; onTypeClick is called on each
     * click of a row.
     */
    public interface RouteTabListener {
        void onTypeFocus(int position, boolean b);

        void onTypeClick(int position);
    }

    private RouteTabListener listener;

    /**
     * With no listener set, clicks and focus changes still update the colour and focusPosition but
     * notify nobody.
     */
    public void setListener(RouteTabListener adapterClickListener) {
        this.listener = adapterClickListener;
    }
}
