/*
 * Shows hotels with a cover image, a name, a location/address line, a score scaled down by ten, a
 * star-type label and the lowest price. All view filling runs inside one try block, so a failure
 * part way through stops the rest of that fill. The click and focus listeners are still attached
 * afterwards. Clicks store the row's adapter position and report it to an optional
 * RouteListListener; focus changes only store it.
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
import com.calnovex.online.bean.hotel.HotelListBean;

import java.util.List;

public class HotelListAdapter extends RecyclerView.Adapter<HotelListAdapter.ViewHolder> {
    Context mContext;
    /**
     * Per instance; the click and focus handlers write it, and it is passed to the listener on
     * click.
     */
    private int focusPosition = 0;
    private List<HotelListBean> mNameList;
    private final String TAG = "HotelListAdapter";
    private RouteListListener listener;
    public HotelListAdapter(List<HotelListBean> List, Context mContext) {
        this.mNameList = List;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.bind(mNameList.get(position));
    }

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image_hotel_cover;
        TextView tv_hotel_name;
        TextView tv_hotel_score;
        TextView tv_hotel_comment;
        TextView tv_hotel_type;
        TextView tv_hotel_address;
        TextView tv_hotel_lowestPrice;
        TextView tv_hotel_lowestPrice_symbol;
        TextView tv_hotel_lowestPrice_over;

        public ViewHolder(View itemView) {
            super(itemView);
            image_hotel_cover = itemView.findViewById(R.id.image_hotel_cover);
            tv_hotel_name = itemView.findViewById(R.id.tv_hotel_name);
            tv_hotel_score = itemView.findViewById(R.id.tv_hotel_score);
            tv_hotel_comment = itemView.findViewById(R.id.tv_hotel_comment);
            tv_hotel_type = itemView.findViewById(R.id.tv_hotel_type);
            tv_hotel_address = itemView.findViewById(R.id.tv_hotel_address);
            tv_hotel_lowestPrice = itemView.findViewById(R.id.tv_hotel_lowestPrice);
            tv_hotel_lowestPrice_symbol = itemView.findViewById(R.id.tv_hotel_lowestPrice_symbol);
            tv_hotel_lowestPrice_over = itemView.findViewById(R.id.tv_hotel_lowestPrice_over);
        }

        void bind(HotelListBean bean) {
            try {
                // Cleared first so that, if anything below throws before the label is set, a
                // recycled row does not show the previous hotel's type.
                tv_hotel_type.setText("");
                // A zero price hides the currency symbol and the trailing marker and shows the
                // no-price text in grey. Any other value shows the price divided by 100 in black.
                if (bean.getLowestPrice() != 0) {
                    tv_hotel_lowestPrice_symbol.setVisibility(View.VISIBLE);
                    tv_hotel_lowestPrice_over.setVisibility(View.VISIBLE);

                    // The %s format prints the quotient in its own string form, so the output
                    // depends on the numeric type that getLowestPrice returns.
                    tv_hotel_lowestPrice.setText(String.format("%s", bean.getLowestPrice() / 100));
                    tv_hotel_lowestPrice.setTextColor(mContext.getColor(R.color.black));
                } else {
                    tv_hotel_lowestPrice_symbol.setVisibility(View.GONE);
                    tv_hotel_lowestPrice_over.setVisibility(View.GONE);

                    tv_hotel_lowestPrice.setText("暂无价格");
                    tv_hotel_lowestPrice.setTextColor(mContext.getColor(R.color.color_999999));
                }

                tv_hotel_name.setText(bean.getPointName());
                // Location and address are joined with "/" as they stand; a null part shows as the
                // text "null".
                tv_hotel_address.setText(bean.getLocationName() + "/" + bean.getAddress());
                // A score string of "45" shows as "4.5分". A null or non-numeric score shows empty
                // text.
                try {
                    tv_hotel_score.setText(Float.parseFloat(bean.getAvgScore()) / 10 + "分");
                } catch (RuntimeException e) {
                    tv_hotel_score.setText("");
                }
                // The placeholder and the error image are both icon_default; the memory cache is
                // skipped, so each bind loads the cover again.
                Glide.with(mContext)
                        .load(bean.getFrontImage())
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true)
                        .into(image_hotel_cover);

                String hotelName = "";
                // Any null in this chain or in the bean fields above lands in the catch, leaving
                // the earlier views set and the star label empty.
                int hotelLevel = bean.getExtendInfo().getPoiExtInfo().getHotelStar();
                // Levels 0 to 7 map to eight fixed labels; any other value keeps the empty string,
                // so the type view stays blank.
                switch (hotelLevel) {
                    case 0:
                        hotelName = "五星级";
                        break;
                    case 1:
                        hotelName = "豪华型";
                        break;
                    case 2:
                        hotelName = "四星级";
                        break;
                    case 3:
                        hotelName = "高档型";
                        break;
                    case 4:
                        hotelName = "三星级";
                        break;
                    case 5:
                        hotelName = "舒适型";
                        break;
                    case 6:
                        hotelName = "经济型";
                        break;
                    case 7:
                        hotelName = "低档型";
                        break;
                }
                tv_hotel_type.setText(hotelName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set outside the try, so a row whose data failed to bind is still clickable and still
            // tracks focus.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("okhttp", "bean:" + bean);
                    focusPosition = getAdapterPosition();
                    if (listener != null)
                        listener.onTypeClick(focusPosition);
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only gaining focus is recorded, and onTypeFocus is not called from here.
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                    }
                }
            });
        }
    }
    /**
     * Optional; without it, clicks only update focusPosition.
     */
    public void setRouteListListener(RouteListListener listener) {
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
