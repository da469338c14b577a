/*
 * Shows the hotels for a route. Each row has a cover image, name and price, plus a see button that
 * opens the hotel's detail page through WebRouter. Row clicks and focus gains store the adapter
 * position in a static field shared by all instances and report it to one listener. On each bind,
 * the row whose position equals that field asks for focus, which restores focus after a rebind.
 * The see button does not involve the listener and appears only for hotels that have an other id.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.calnovex.online.bean.RouteHotelBean;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.webview.WebRouter;

import java.util.List;

public class RouteHotelAdapter extends RecyclerView.Adapter<RouteHotelAdapter.ViewHolder> {

    private final String TAG = "RouteHotelAdapter";
    private List<RouteHotelBean> mNameList;
    Context mContext;
    /**
     * Starts at 0, so the first hotel row requests focus on its first bind. Being static, the
     * value carries over between adapter instances.
     */
    private static int focusPosition = 0;

    public RouteHotelAdapter(List<RouteHotelBean> data, Context context) {
        this.mNameList = data;
        mContext = context;
        // Ids equal positions, so with stable ids on, an id names a slot in the list rather than a
        // particular hotel.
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
                .inflate(R.layout.item_route_details_hotel_son, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (mNameList == null) ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_hotel_bg;
        TextView tv_hotel_title, tv_hotel_price, tv_hotel_see;

        public ViewHolder(View itemView) {
            super(itemView);
            //item控件
            image_hotel_bg = itemView.findViewById(R.id.image_hotel_bg);
            tv_hotel_title = itemView.findViewById(R.id.tv_hotel_title);
            tv_hotel_price = itemView.findViewById(R.id.tv_hotel_price);
            tv_hotel_see = itemView.findViewById(R.id.tv_hotel_see);
        }

        void bind(RouteHotelBean bean, int position) {
            String hotel_title = bean.getName();
            // Empty values clear the text, so a recycled row never shows a previous hotel's name
            // or price.
            if (!TextUtils.isEmpty(hotel_title)) {
                tv_hotel_title.setText(hotel_title);
            } else {
                tv_hotel_title.setText("");
            }

            String hotel_price = bean.getPrice();
            if (!TextUtils.isEmpty(hotel_price)) {
                tv_hotel_price.setText(hotel_price);
            } else {
                tv_hotel_price.setText("");
            }

            // The see button is shown only for a hotel with an other id and hidden otherwise.
            if (!TextUtils.isEmpty(bean.getOtherId())) {
                tv_hotel_see.setVisibility(View.VISIBLE);
            } else {
                tv_hotel_see.setVisibility(View.GONE);
            }
            List<String> img_url = bean.getImgList();
            // Only the first image is loaded. With a null or empty list no request is made, and
            // the ImageView is left as it was.
            if (img_url != null && !img_url.isEmpty()) {
                // skipMemoryCache(true) makes Glide bypass its memory cache on each bind. The
                // default icon shows while loading and when loading fails.
                Glide.with(mContext)
                        .load(img_url.get(0))
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true)
                        .into(image_hotel_bg);
            }

            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);
            tv_hotel_see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is built when the button is clicked, from the hotel's other id and
                    // the access token UserLoginManager holds at that moment, not from values
                    // captured at bind time.
                    String url = "https://hotel.example/view/hotel/detail" + "?hotelId=" + bean.getOtherId() + "&access-token=" + UserLoginManager.getInstance().getAccess_token() + "&channel=taotutu";
                    android.util.Log.e(TAG, "hotelId=" + bean.getOtherId());
                    WebRouter.url(url, null, null, false).jump(mContext);

                }
            });
            //设置item的点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it is current even if rows moved
                    // since binding; during removal it can be NO_POSITION (-1).
                    focusPosition = getAdapterPosition();
                    if (null != listener) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only gaining focus is handled; losing focus neither changes the row nor
                    // notifies the listener.
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (null != listener) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });
            // Placed after the listeners are attached, so the focus gained here already updates
            // focusPosition and reaches the listener.
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }

    /**
     * onTypeFocus is only called with true, on focus gain; onTypeClick is called on each row
     * click, but not for the see button.
     */
    public interface RouteListListener {
        void onTypeFocus(int position, boolean b);

        void onTypeClick(int position);
    }

    private RouteListListener listener;

    /**
     * Replaces any earlier listener. Without one, rows still record focusPosition and the see
     * button still opens the page.
     */
    public void setRouteListListener(RouteListListener adapterClickListener) {
        this.listener = adapterClickListener;
    }
}
