/*
 * Shows bookable tickets as rows with a name, a price and an earliest-booking text derived from
 * the ticket's reserve-before rules. The buy button opens ScenicOrderFillingActivity with the
 * ticket when UserLoginManager reports a login, and otherwise starts the login flow. Tapping the
 * purchase-notes area and gaining focus on a row both save the row's adapter position in the
 * static focusPosition and report it to a RouteListListener. A bind then asks the row at that
 * position to take focus.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.activity.scenic.ScenicOrderFillingActivity;
import com.calnovex.online.bean.TicketBean;
import com.calnovex.online.manager.UserLoginManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScenicSpotDetailsTicketAdapter extends RecyclerView.Adapter<ScenicSpotDetailsTicketAdapter.ViewHolder> {
    private final String TAG = "ScenicSpotDetailsAdapter";
    Context mContext;
    private List<TicketBean> mNameList;
    /**
     * Static, so it is shared by all instances of this adapter and starts at 0.
     */
    private static int focusPosition = 0;

    public ScenicSpotDetailsTicketAdapter(List<TicketBean> mNameList, Context mContext) {
        this.mNameList = mNameList;
        this.mContext = mContext;
        setHasStableIds(true);
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions (ticket at index 4 has id 4); setHasStableIds(true) in the constructor
        // makes RecyclerView use them.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScenicSpotDetailsTicketAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scenic_spot_ticket_son, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ScenicSpotDetailsTicketAdapter.ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list means no rows, so bind is never reached with it.
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        Button button_scenic_buy;
        LinearLayout ll_purchase_notes;
        TextView tv_ticket_name,tv_ticket_price,tv_reserve_Time;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_purchase_notes = itemView.findViewById(R.id.ll_purchase_notes);
            button_scenic_buy = itemView.findViewById(R.id.button_scenic_buy);
            tv_ticket_name = itemView.findViewById(R.id.tv_ticket_name);
            tv_ticket_price = itemView.findViewById(R.id.tv_ticket_price);
            tv_reserve_Time = itemView.findViewById(R.id.tv_reserve_Time);
        }

        void bind(TicketBean itemTitle, final int position) {
            // Two values drive the earliest-booking text: 0 means same day, limited by a cutoff
            // time, 1 means tomorrow, and any other value means the day after tomorrow.
            int reserveBeforeDays = itemTitle.getReserveBeforeDays();
            String reserveBeforeTime = itemTitle.getReserveBeforeTime();

            if (reserveBeforeDays == 0) {
                // Same-day tickets: once today's cutoff time has passed, the earliest booking is tomorrow
                if (!TextUtils.isEmpty(reserveBeforeTime)) {
                    Date date = new Date();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                    Date sDate = null;
                    String format11 = format1.format(date);
                    try {
                        // Joins today's date with the cutoff, e.g. "2020-01-01" plus "16:30" gives
                        // today at 16:30. A cutoff that does not fit HH:mm throws ParseException,
                        // leaving sDate null.
                        sDate = format.parse(format11 + " " + reserveBeforeTime);
                        Log.e(TAG, "sDate:" + sDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // At 17:00 with a 16:30 cutoff, now is after sDate, so tomorrow is shown. If
                    // the cutoff is still ahead or the parse failed, this branch sets no text.
                    if (sDate != null && date.after(sDate)) {
                        tv_reserve_Time.setText("最早可订明日");
                    }
                }
            } else if (reserveBeforeDays == 1) {
                // Reads "earliest bookable tomorrow".
                tv_reserve_Time.setText("最早可订明日");
            } else {
                // Covers every value other than 0 and 1, including negatives, and reads "earliest
                // bookable the day after tomorrow".
                tv_reserve_Time.setText("最早可订后天");
            }

            tv_ticket_name.setText(itemTitle.getTicketName());
            // Prefixes the agent price with a yuan sign and a space, e.g. 58 becomes "¥ 58".
            tv_ticket_price.setText("¥ " + itemTitle.getAgentPrice());
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:"+position);
            button_scenic_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time rather than bind time, so logging in after the row is
                    // shown takes effect without a rebind.
                    if (UserLoginManager.getInstance().isLoggedin()) {
                        Intent intent = new Intent(mContext, ScenicOrderFillingActivity.class);
                        // The whole ticket bean is passed under the key "TicketBean" for the order
                        // screen to read.
                        intent.putExtra("TicketBean", itemTitle);
                        mContext.startActivity(intent);
                    } else {
                        UserLoginManager.getInstance().goToLogin(mContext);
                    }

                }
            });
            ll_purchase_notes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This area reports clicks through onTypeClick; the row itself has no click
                    // handler here, only the focus handler below.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            // Only focus gains update focusPosition and notify the listener; losing focus does
            // nothing.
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

            // Gives focus back to the row matching the stored index when it is rebound.
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }

    }

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

    private RouteListListener listener;

    public interface RouteListListener {
        void onTypeClick(int selectedPosition);
        void onTypeFocus(int selectedPosition, boolean focus);
    }
}
