/*
 * Shows one row per room count, labelled from 1 up to the total given at construction, and reports
 * clicks and focus changes on a row to an optional listener. Labels are computed from the position
 * rather than read from a data list, so getItemCount alone decides what is shown. Each bind
 * installs the row's click and focus handlers again. They record the adapter position in
 * focusPosition and turn the text white when the row is focused and black when it is not. Bind
 * also asks the first row to take focus.
 */
package com.calnovex.online.adapter.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;

public class RoomNumListAdapter extends RecyclerView.Adapter<RoomNumListAdapter.ViewHolder> {
    private final String TAG = "RoomNumListAdapter";
    /**
     * Number of rows: 3 gives rows labelled 1间, 2间 and 3间, and 0 gives an empty list.
     */
    private int roomTotal = 0;
    Context mContext;
    private int focusPosition=0;
    private RoomNumListAdapter.RouteListListener listener;
    public RoomNumListAdapter(int roomNum , Context context) {
        roomTotal=roomNum;
        mContext = context;
        // Stable ids let RecyclerView match rows across updates; getItemId returns the position,
        // so each id equals its row index.
        setHasStableIds(true);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RoomNumListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomNumListAdapter.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_num, parent, false));
    }

    @Override
    public void onBindViewHolder(RoomNumListAdapter.ViewHolder holder, int position) {
        holder.bind(position);

    }

    @Override
    public int getItemCount() {
        return roomTotal;
    }
    public void setRouteListListener(RoomNumListAdapter.RouteListListener listener) {
        this.listener = listener;
    }
    public interface RouteListListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_room_num;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_room_num = itemView.findViewById(R.id.tv_room_num);
        }
        void bind(int position) {
            // Position is zero-based, so position 0 shows "1间"; Java evaluates left to right, so
            // position+1 is added as numbers before the result is joined to the string.
            tv_room_num.setText(position+1+"间");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not captured at bind time, so
                    // the reported index stays current if the row is moved or rebound.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean isFocus) {
                    if (isFocus) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, isFocus);
                        }
                        tv_room_num.setTextColor(mContext.getColor(R.color.white));

                    } else {
                        tv_room_num.setTextColor(mContext.getColor(R.color.black));

                    }
                }
            });
            // Focusing the first row gives focus-based navigation a starting point; its focus
            // callback then turns the text white and reports position 0 to the listener.
            if(getAdapterPosition() == 0){
                itemView.requestFocus();
            }
        }
    }

}
