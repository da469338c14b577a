/*
 * Shows arrival-time strings in a focusable list; the focused row's text turns white and the
 * others turn black. Clicks and focus gains update focusPosition and go to RouteListListener with
 * the adapter position. The row at position 0 requests focus when bound, so the list opens with
 * the first entry selected.
 */
package com.calnovex.online.adapter.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;

import java.util.ArrayList;

public class ArrivalTimeAdapter extends RecyclerView.Adapter<ArrivalTimeAdapter.ViewHolder> {

    private final String TAG = "ArrivalTimeAdapter";
    private ArrayList<String> timeList;
    /**
     * Index of the last clicked or focused row; it starts at 0 to match the row that requests
     * focus on bind.
     */
    private int focusPosition = 0;
    private RouteListListener listener;
    Context mContext;

    public ArrivalTimeAdapter(ArrayList<String> data, Context context) {
        timeList = data;
        mContext = context;
    }

    @NonNull
    @Override
    public ArrivalTimeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_arrival_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ArrivalTimeAdapter.ViewHolder holder, int position) {
        holder.bind(timeList.get(position));
    }

    @Override
    public int getItemCount() {
        return timeList == null ? 0 : timeList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_room_num;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_room_num = itemView.findViewById(R.id.tv_room_num);
        }

        /**
         * Both listeners are set again on each bind so a recycled holder drops handlers from
         * earlier binds. They read getAdapterPosition when the event fires.
         */
        void bind(String content) {
            tv_room_num.setText(content);
            //点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            //焦点监听
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Only focus gains are reported; a focus loss just sets the text back to
                    // black, so onTypeFocus never receives false from here.
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                        tv_room_num.setTextColor(mContext.getColor(R.color.white));
                    } else {
                        tv_room_num.setTextColor(mContext.getColor(R.color.black));
                    }
                }
            });
            // Only the row at adapter position 0 requests focus; if it gets focus, the handler
            // above turns its text white and reports onTypeFocus(0, true).
            if (getAdapterPosition() == 0) {
                itemView.requestFocus();
            }
        }
    }

    //监听
    public interface RouteListListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }

    /**
     * Replaces any earlier listener; with null, clicks and focus only update focusPosition and
     * colours.
     */
    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

}
