/*
 * Builds hotel order cards showing the image, order number, stay dates and room, latest arrival
 * time, hotel name, price and a status label. Each bind works out a refund deadline from the
 * order's JSON cancel rule and the check-in date. It shows the refund button only for statuses 20
 * and 21, and only while the current time is before that deadline. The button reports refunds
 * through onCancelClick of the optional RouteListListener. The card reports selection through
 * onTypeClick and onTypeFocus, keeping the chosen position in the static focusPosition. bind does
 * not request focus back.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.calnovex.online.R;
import com.calnovex.online.bean.hotel.HotelDetail;
import com.calnovex.online.bean.hotel.HotelOrder;
import com.calnovex.online.utils.Util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MeOrderAdapter extends RecyclerView.Adapter<MeOrderAdapter.ViewHolder> {
    private final String TAG = "MeOrderAdapter";
    private List<HotelOrder> mNameList;
    Context mContext;
    private RouteListListener listener;
    /**
     * Static and shared by all instances.
     */
    private static int focusPosition = 0;

    public MeOrderAdapter(List<HotelOrder> nameList, Context context) {
        this.mNameList = nameList;
        this.mContext = context;
        this.setHasStableIds(true);
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so an order's id follows its slot rather than the order.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView im_order_hotel_image;
        Button button_cancel_order;
        TextView tv_order_id, tv_order_name, tv_order_room_info, tv_order_arrive_date, tv_hotel_order_price, tv_order_state;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_order_id = itemView.findViewById(R.id.tv_order_id);
            tv_order_name = itemView.findViewById(R.id.tv_order_name);
            tv_order_room_info = itemView.findViewById(R.id.tv_order_room_info);
            tv_order_arrive_date = itemView.findViewById(R.id.tv_order_arrive_date);
            tv_hotel_order_price = itemView.findViewById(R.id.tv_hotel_order_price);
            tv_order_state = itemView.findViewById(R.id.tv_order_state);
            im_order_hotel_image = itemView.findViewById(R.id.im_order_hotel_image);
            button_cancel_order = itemView.findViewById(R.id.button_cancel_order);
        }

        void bind(final HotelOrder bean, final int position) {
            // Hidden up front so a recycled holder never keeps a refund button from an earlier
            // order; only the deadline test below can show it again.
            button_cancel_order.setVisibility(View.GONE);

            Glide.with(mContext).load(bean.getHotelImage()).placeholder(R.mipmap.icon_default).
                    error(R.mipmap.icon_default).skipMemoryCache(true).into(im_order_hotel_image);
            // Stays null when the check-in date is empty or does not parse as yyyy-MM-dd, and that
            // null is passed on to the later steps.
            Date checkIn = null;

            if (!TextUtils.isEmpty(bean.getCheckinDate())) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    checkIn = dateFormat.parse(bean.getCheckinDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            //是否显示取消订单按钮
            Date today = new Date();
            // The deadline starts as the same Date object as today, and today.before(today) is
            // false, so without a usable cancel rule the refund button stays hidden.
            Date cancelOrderDay = today;
            // Any exception in the rule handling lands in the outer catch and leaves the deadline
            // as it was, for example a bad hour number or a Gson result that is null.
            try {

                if (bean.getCancelRule() != null) {
                    HotelDetail.RoomInfosBean.GoodsInfoVoListBean.CancelRuleBean jsonParsed = new Gson().fromJson(bean.getCancelRule(), HotelDetail.RoomInfosBean.GoodsInfoVoListBean.CancelRuleBean.class);
                    // Only cancel type 1 produces a deadline; every other type keeps the default.
                    if (jsonParsed.getCancelType() == 1) {
                        // The ahead-cancel days are negated before being passed with the check-in
                        // date to Util.cancelDate, so 2 becomes -2.
                        int offsetDays = -jsonParsed.getAheadCancelDays();
                        Log.e(TAG, "getAheadCancelDays:" + offsetDays);

                        Date cancelDay = Util.cancelDate(checkIn, offsetDays);

                        // Deduct type 0 appends aheadCancelHours as is after the date, so it must
                        // be a full time such as 18:00:00. Any other form throws ParseException
                        // and keeps the default.
                        if (jsonParsed.getDeductType() == 0) {
                            // 截止时间为取消日加上提前取消的时刻
                            String strDate = Util.formatDate("yyyy-MM-dd", cancelDay);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                cancelOrderDay = sdf.parse(strDate + " " + jsonParsed.getAheadCancelHours());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (jsonParsed.getDeductType() == 1) {
                            // 截止时间为取消日 (24 - 提前小时数) 点整
                            int hour = 24 - Integer.parseInt(jsonParsed.getAheadCancelHours());
                            // Deduct type 1 treats aheadCancelHours as a whole number of hours.
                            // For example, "6" gives hour 18 and a deadline of 18:00:00 on the
                            // cancel day.
                            String strDate = Util.formatDate("yyyy-MM-dd", cancelDay);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                cancelOrderDay = sdf.parse(strDate + " " + hour + ":00:00");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            } catch (Exception e) {e.printStackTrace();}

            // The refund button is shown only for statuses 20 and 21, labelled below as booking
            // and booked, and only before the deadline. Every other path makes it unclickable and
            // hides it.
            if (bean.getOrderStatus() == 20 || bean.getOrderStatus() == 21) {
                if (today.before(cancelOrderDay)) {
                    button_cancel_order.setClickable(true);
                    button_cancel_order.setText("申请退款");
                    button_cancel_order.setVisibility(View.VISIBLE);
                } else {
                    button_cancel_order.setText("不可退款");
                    button_cancel_order.setClickable(false);
                    button_cancel_order.setVisibility(View.GONE);
                }
            } else {
                button_cancel_order.setText("不可退款");
                button_cancel_order.setClickable(false);
                button_cancel_order.setVisibility(View.GONE);
            }

            // Each listed status code sets a fixed label; an unlisted code leaves the view's
            // current text.
            switch (bean.getOrderStatus()) {
                case 10:
                    tv_order_state.setText("创建订单");
                    break;
                case 50:
                    tv_order_state.setText("已入住");
                    break;
                case 20:
                    tv_order_state.setText("预定中");
                    break;
                case 21:
                tv_order_state.setText("预定成功");
                    break;
                case 22:
                    tv_order_state.setText("预定失败");
                    break;
                case 30:
                    tv_order_state.setText("取消中");
                    break;
                case 31:
                tv_order_state.setText("已退款");
                    break;
                case 32:
                    tv_order_state.setText("取消失败");
                    break;
                default:

                    break;
            }
            tv_order_id.setText(String.format("订单号:%s", bean.getOrderId()));
            // A tap first puts the button into its in-progress look (new text, unclickable, grey
            // background), then passes the card's current adapter position to onCancelClick.
            button_cancel_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button_cancel_order.setText("退款中");
                    button_cancel_order.setClickable(false);
                    button_cancel_order.setBackground(mContext.getDrawable(R.drawable.order_canel_grey_bg));
                    if (listener != null) {
                        listener.onCancelClick(getAdapterPosition());
                    }
                }
            });
            Date checkOut = null;

            if (!TextUtils.isEmpty(bean.getCheckoutDate())) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    checkOut = dateFormat.parse(bean.getCheckoutDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            try {
                // Both dates are shown as MM-dd. Any exception while building the text is caught
                // and leaves the view's current text.
                tv_order_room_info.setText(Util.formatDate("MM-dd", checkIn) + "(入住)至" + Util.formatDate("MM-dd", checkOut) + "(离店)" + "/" + bean.getRoomName());

            } catch (Exception e) {

                e.printStackTrace();
            }
            // The arrival line is set only when an arrival date exists.
            if (!TextUtils.isEmpty(bean.getArriveDate())) {
                tv_order_arrive_date.setText(String.format("最晚到店时间：%s", bean.getArriveDate()));
            }
            tv_order_name.setText(bean.getPoiName());
            // totalPrice is divided by 100 for display. 12300 shows ¥123 with no decimals, while
            // 12345 goes through float and DecimalFormat ##0.00 to show ¥123.45.
            if (bean.getTotalPrice() % 100 == 0) {
                tv_hotel_order_price.setText(String.format("¥%s", bean.getTotalPrice() / 100));
            } else {
                float price = (float) bean.getTotalPrice() / 100;
                DecimalFormat fnum = new DecimalFormat("##0.00");

                String priceText = fnum.format(price);

                tv_hotel_order_price.setText(String.format("¥%s", priceText));
            }


            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    focusPosition = getAdapterPosition();

                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            // This reports both gaining and losing focus. On a loss focusPosition is unchanged, so
            // the listener gets the last focused position with hasFocus false.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                    }

                    if (listener != null) {
                        listener.onTypeFocus(focusPosition, hasFocus);
                    }

                }
            });
        }
    }

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

    public interface RouteListListener {
        void onTypeClick(int position);
        void onCancelClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }

}
