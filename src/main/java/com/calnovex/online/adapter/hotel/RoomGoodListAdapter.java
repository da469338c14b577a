/*
 * Shows a hotel room's goods as RecyclerView rows with a breakfast label, cancellation terms, an
 * activity tag, a price and a booking area. onBindViewHolder passes each list element to
 * ViewHolder.bind. bind sets text and colours from the bean's breakfast, status, activity map,
 * cancel rule and first price model, then installs click and focus listeners. The cancellation
 * text is worked out from the checkinDate given to the constructor and compared with a time
 * captured when each holder is created. Row and booking taps go to the RouteListListener set
 * through setRouteListListener. Taps and focus gains store the row's adapter position in
 * focusPosition.
 */
package com.calnovex.online.adapter.hotel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.bean.hotel.HotelDetail;
import com.calnovex.online.utils.Util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RoomGoodListAdapter extends RecyclerView.Adapter<RoomGoodListAdapter.ViewHolder> {
    private final String TAG = RoomGoodListAdapter.class.getSimpleName();
    /**
     * Backing list. It may be null, in which case getItemCount reports zero rows.
     */
    private List<HotelDetail.RoomInfosBean.GoodsInfoVoListBean> mNameList;
    private RouteListListener listener;

    /**
     * Set from getAdapterPosition() on any tap or focus gain, and shared by every holder of this
     * adapter.
     */
    private int focusPosition = 0;

    /**
     * Check-in day from which the cancellation deadline is counted back.
     */
    private Date checkinDate;

    Context mContext;

    public RoomGoodListAdapter(List<HotelDetail.RoomInfosBean.GoodsInfoVoListBean> data, Context context, Date checkinDate) {
        mNameList = data;
        this.checkinDate = checkinDate;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_good_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.bind(mNameList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty RecyclerView instead of a NullPointerException.
        return mNameList == null ? 0: mNameList.size();
    }


    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

    /**
     * onTypeClick gets true for a bookable row (status 1) and false for a full one (status 0).
     * onBuyClick fires only for bookable rows.
     */
    public interface RouteListListener {
        void onTypeFocus(int position, boolean isFocuse);

        void onTypeClick(int position,boolean status);

        void onBuyClick(int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_room_name,tv_room_type,tv_good_price,tv_good_price_symbol,tv_room_goods_activity,tv_good_status,tv_good_online_pay;
        LinearLayout ll_good_ding;
        /**
         * Captured once per holder, so a recycled holder compares deadlines against the time it
         * was created, not the time of each bind.
         */
        Date today;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_room_name = itemView.findViewById(R.id.tv_room_name);
            tv_room_type = itemView.findViewById(R.id.tv_room_type);
            tv_good_price = itemView.findViewById(R.id.tv_good_price);
            tv_good_price_symbol = itemView.findViewById(R.id.tv_good_price_symbol);
            tv_room_goods_activity = itemView.findViewById(R.id.tv_room_goods_activity);
            tv_good_status = itemView.findViewById(R.id.tv_good_status);
            tv_good_online_pay = itemView.findViewById(R.id.tv_good_online_pay);
            ll_good_ding = itemView.findViewById(R.id.ll_good_ding);
            today = new Date();  //获取当前日期
        }

        @SuppressLint("ResourceAsColor")
        void bind(final HotelDetail.RoomInfosBean.GoodsInfoVoListBean bean) {
            Log.e(TAG, "bean:" + bean);
            // Only breakfast types 0, 1 and 2 set a label, with type 1 using getBreakfastNum as
            // the count. Any other type, or a null breakfast, leaves the view's previous text.
            if (bean.getBreakfast() != null) {
                HotelDetail.RoomInfosBean.GoodsInfoVoListBean.BreakfastBean breakfastBean = bean.getBreakfast();
                if (breakfastBean.getBreakfastType() == 0) {
                    tv_room_name.setText("无早餐");
                } else if (breakfastBean.getBreakfastType() == 1) {
                    tv_room_name.setText(breakfastBean.getBreakfastNum() + "份早餐");
                } else if (breakfastBean.getBreakfastType() == 2) {
                    tv_room_name.setText("收费早餐");
                }
            }
            // Status 0 greys every text and uses the full background, and status 1 uses the
            // bookable colours and background. Any other status leaves the styling from the
            // previous bind.
            if (bean.getGoodsStatus() == 0) {
                tv_good_status.setText("满");
                tv_good_price.setTextColor(mContext.getColor(R.color.color_999999));
                tv_good_price_symbol.setTextColor(mContext.getColor(R.color.color_999999));
                tv_room_name.setTextColor(mContext.getColor(R.color.color_999999));
                tv_room_type.setTextColor(mContext.getColor(R.color.color_999999));
                tv_good_online_pay.setTextColor(mContext.getColor(R.color.color_999999));
                ll_good_ding.setBackground(mContext.getDrawable(R.drawable.shape_good_ding_full_bg));
            } else if (bean.getGoodsStatus()== 1) {
                tv_good_status.setText("订");
                tv_good_price.setTextColor(mContext.getColor(R.color.ffd67037));
                tv_good_price_symbol.setTextColor(mContext.getColor(R.color.ffd67037));
                tv_room_name.setTextColor(mContext.getColor(R.color.black));
                tv_room_type.setTextColor(mContext.getColor(R.color.color_999999));
                tv_good_online_pay.setTextColor(mContext.getColor(R.color.EFAC4F));
                ll_good_ding.setBackground(mContext.getDrawable(R.drawable.shape_good_ding_bg));
            }

            // Hidden first so a recycled row shows no stale tag. The three keys are checked in
            // turn and the last one equal to 1 sets the text; for example, lastMinute and
            // holidaySpecial both 1 shows the holiday label. A missing key returns null, whose
            // unboxing throws, and the try around each check skips just that key.
            tv_room_goods_activity.setVisibility(View.GONE);
            HashMap<String, Integer> goodsActivityMap = bean.getGoodsActivityMap();
            if (goodsActivityMap != null) {
                try {
                    if (1 == goodsActivityMap.get("lastMinute")) {
                        tv_room_goods_activity.setVisibility(View.VISIBLE);
                        tv_room_goods_activity.setText("今夜特惠");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (1 == goodsActivityMap.get("timeLimitedSpecial")) {
                        tv_room_goods_activity.setVisibility(View.VISIBLE);
                        tv_room_goods_activity.setText("限时特惠");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (1 == goodsActivityMap.get("holidaySpecial")) {
                        tv_room_goods_activity.setVisibility(View.VISIBLE);
                        tv_room_goods_activity.setText("假日特惠");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Starts as the same Date object as today, so if no deadline gets parsed,
            // today.after(today) is false and the expired message stays off.
            Date cancelOrderDay = today;
            try {
                if (bean.getCancelRule() != null) {
                    HotelDetail.RoomInfosBean.GoodsInfoVoListBean.CancelRuleBean cancelRuleBean = bean.getCancelRule();
                    // Cancel type 0 shows the non-cancellable text and type 1 derives a deadline
                    // from check-in. Other types leave tv_room_type unchanged.
                    if (cancelRuleBean.getCancelType() == 0) {
                        tv_room_type.setText("不可取消");
                    } else if (cancelRuleBean.getCancelType() == 1) {
                        int aheadCancelDays = cancelRuleBean.getAheadCancelDays();
                        Log.e(TAG, "getAheadCancelDays:" + (-aheadCancelDays));
                        // The ahead-days count is negated before it is passed with checkinDate to
                        // Util.cancelDate, and the returned day is used for both the label and the
                        // deadline.
                        Date cancelDay = Util.cancelDate(checkinDate, -aheadCancelDays);
                        Log.e(TAG, "getAheadCancelDays:" + cancelDay);
                        Log.e(TAG, "getAheadCancelDays:" + Util.formatDate("MM月dd日", cancelDay));
                        String cancelDayString = Util.formatDate("MM月dd日", cancelDay);
                        // A deadline falling on the device's current day is labelled as today
                        // instead of with month and day.
                        if (DateUtils.isToday(cancelDay.getTime())) {
                            cancelDayString = "今日";
                        }
                        // With deductType 0, aheadCancelHours is used as a clock time appended to
                        // the date. It must be in HH:mm:ss form for the parse to succeed;
                        // otherwise the ParseException leaves cancelOrderDay at today.
                        if (cancelRuleBean.getDeductType() == 0) {
                            tv_room_type.setText(cancelDayString+" " + cancelRuleBean.getAheadCancelHours() + "前 可以取消");
                            String cancelDayText = Util.formatDate("yyyy-MM-dd", cancelDay);
                            SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                // The deadline is built on cancelDay, so the expiry check uses
                                // the same day as the one displayed.
                                cancelOrderDay = fmt1.parse(cancelDayText + " " + cancelRuleBean.getAheadCancelHours());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (cancelRuleBean.getDeductType() == 1) {
                            // With deductType 1, aheadCancelHours is an hour count taken from 24.
                            // For example, "6" gives 18, which is shown as 18:00 and parsed as a
                            // deadline at 18:00:00 on cancelDay. A non-numeric value throws
                            // NumberFormatException, which the outer catch absorbs, skipping the
                            // rest of the cancel handling.
                            int time = 24 - Integer.parseInt(cancelRuleBean.getAheadCancelHours());
                            tv_room_type.setText(cancelDayString +" "+ time + ":00前 可以取消");
                            String cancelDayText = Util.formatDate("yyyy-MM-dd", cancelDay);
                            SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                cancelOrderDay = fmt1.parse(cancelDayText + " " + time + ":00:00");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.e(TAG, "today:" + today.toString());
                        Log.e(TAG, "cancelOrderDay:" + cancelOrderDay.toString());
                        // Once the current time is past the deadline, the cancellable text is
                        // replaced with the passed-deadline message.
                        if (today.after(cancelOrderDay)) {
                            tv_room_type.setText("现已过可取消时间，不可取消");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the first price model is shown. Prices are in cents, so 12800 shows as 128 and
            // 12850 shows as 128.50. With no price model, the price is left empty.
            tv_good_price.setText("");
            if (bean.getPriceModels() != null && bean.getPriceModels().size() > 0) {
                HotelDetail.RoomInfosBean.GoodsInfoVoListBean.PriceModelsBean priceModelsBean = bean.getPriceModels().get(0);
                if (priceModelsBean != null) {
                    if (priceModelsBean.getSalePrice() % 100 == 0) {
                        tv_good_price.setText(String.format("%s", priceModelsBean.getSalePrice() / 100));
                    } else {
                        float price = (float) priceModelsBean.getSalePrice() / 100;
                        // The pattern keeps two decimals and at least one integer digit, so a sale
                        // price of 5 cents shows as 0.05.
                        DecimalFormat fnum = new DecimalFormat("##0.00");
                        //                使用format()方法格式化数据，并返回String数据
                        String priceFloat = fnum.format(price);
                        tv_good_price.setText(String.format("%s", priceFloat));
                    }
                }
            }


            // Listeners are reinstalled on every bind so they capture the current bean. The
            // position is read at tap time, so it follows moves without a rebind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("okhttp", "bean:" + bean);
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        if(bean.getGoodsStatus() == 0){
                            listener.onTypeClick(focusPosition,false);// 不可点击
                        }else if(bean.getGoodsStatus() == 1){
                            listener.onTypeClick(focusPosition,true);// 可点击
                        }
                    }
                }
            });

            // The booking area forwards a buy only for status 1, so taps on full goods do nothing.
            ll_good_ding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    focusPosition = getAdapterPosition();
                    if (bean.getGoodsStatus() == 1) {
                        if (listener != null) {
                            listener.onBuyClick(focusPosition);
                        }
                    }
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Only a focus gain records the position; losing focus leaves focusPosition as
                    // it was.
                    if (b) {
                        focusPosition = getAdapterPosition();
                    }
                }
            });
        }

    }
}
