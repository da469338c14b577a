/*
 * Lists a hotel's rooms as RecyclerView rows with name, lowest price, area and window text, a
 * cover image and a full-room badge. onBindViewHolder passes each RoomInfosBean to
 * ViewHolder.bind. The cover URL comes from the room's own image list, or else from
 * poiImagesBeanList matched by room id. A row is styled as full unless one of its goods has a
 * non-zero status. Taps report the row position to the RouteListListener, and taps and focus gains
 * both store it in focusPosition.
 */
package com.calnovex.online.adapter.hotel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;
import com.calnovex.online.bean.hotel.HotelDetail;

import java.util.ArrayList;
import java.util.Date;

public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.ViewHolder> {
    private final String TAG = RoomListAdapter.class.getSimpleName();
    private ArrayList<HotelDetail.RoomInfosBean> mNameList;
    /**
     * Hotel-wide images, searched by room id for a cover when the room has no images of its own.
     */
    private ArrayList<HotelDetail.PoiImagesBean> poiImagesBeanList;
    private RouteListListener listener;

    private int focusPosition = 0;

    private Date checkinDate;

    Context mContext;

    public RoomListAdapter(ArrayList<HotelDetail.RoomInfosBean> data, Context context,ArrayList<HotelDetail.PoiImagesBean> poiImagesBeans,Date checkinDate) {
        mNameList = data;
        poiImagesBeanList = poiImagesBeans;
        this.checkinDate = checkinDate;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.bind(mNameList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null room list yields zero rows.
        return mNameList == null ? 0: mNameList.size();
    }


    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

    public interface RouteListListener {
        void onTypeFocus(int position, boolean isFocuse);

        void onTypeClick(int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_room_name,tv_room_score,tv_room_type,tv_week_price,tv_week_price_symbol;
        ImageView image_room_cover;
        LinearLayout ll_good_ding;
        Date today;

        public ViewHolder(View itemView) {
            super(itemView);
            image_room_cover = itemView.findViewById(R.id.image_room_cover);
            tv_room_name = itemView.findViewById(R.id.tv_room_name);
            tv_room_score = itemView.findViewById(R.id.tv_room_score);
            tv_room_type = itemView.findViewById(R.id.tv_room_type);
            tv_week_price = itemView.findViewById(R.id.tv_week_price);
            tv_week_price_symbol = itemView.findViewById(R.id.tv_week_price_symbol);
            ll_good_ding = itemView.findViewById(R.id.ll_good_ding);
            today = new Date();  //获取当前日期
        }

        @SuppressLint("ResourceAsColor")
        void bind(final HotelDetail.RoomInfosBean bean) {
            // Everything that fills the row sits in one try, so an exception stops the remaining
            // display updates. The listeners below are still installed.
            try {
                tv_room_name.setText(bean.getRoomName());
                // Prices are in cents and zero means no price, which shows the unavailable text.
                // Otherwise integer division drops the cents, so 12850 shows as 128.
                if (bean.getLowestPrice() == 0) {
                    tv_week_price.setText("暂无");
                } else {
                    tv_week_price.setText(String.format("%s", bean.getLowestPrice() / 100));
                }
                //取图片
                String ImageUrl = null;

                Log.e(TAG, "" + String.valueOf(poiImagesBeanList));
                if (poiImagesBeanList != null) {
                    Log.e(TAG, "" + poiImagesBeanList.size());
                    // The first entry whose roomId equals the room's realRoomId wins. With no
                    // match, ImageUrl stays null.
                    for (HotelDetail.PoiImagesBean poiImagesBean : poiImagesBeanList) {
                        if (poiImagesBean.getRoomId() == bean.getRealRoomId()) {
                            ImageUrl = poiImagesBean.getUrl();
                            break;
                        }
                    }
                }
                try {
                    // The room's own first image, when present, replaces any match found in
                    // poiImagesBeanList.
                    if (bean.getImages() != null && bean.getImages().size() > 0) {
                        ImageUrl = bean.getImages().get(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String area = "";
                // The area gets a unit and a trailing space, so "25" becomes "25m² ". An empty or
                // null area adds nothing.
                if (!TextUtils.isEmpty(bean.getUseableArea())) {
                    area = bean.getUseableArea() + "m² ";
                }

                String bedType = "";

                String isWindow = "";
                // Only window codes 0, 1 and 2 produce a label; any other code leaves it empty.
                if (bean.getWindow() == 0) {
                    isWindow = "有窗";
                } else if (bean.getWindow() == 1) {
                    isWindow = "部分有窗";
                } else if (bean.getWindow() == 2) {
                    isWindow = "无窗";
                }

                tv_room_score.setText(String.format("%s%s%s",area,bedType,isWindow));

                Glide.with(mContext).load(ImageUrl)
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true) // 不使用内存缓存
                        .into(image_room_cover);


                // Starts true, so a null or empty goods list counts as full. Any goods whose
                // status is not 0 clears it.
                boolean isFull = true;
                if (bean.getGoodsInfoVos() != null) {
                    for (int i = 0; i < bean.getGoodsInfoVos().size(); i++) {
                        if (bean.getGoodsInfoVos().get(i).getGoodsStatus() != 0) { //有可以点的
                            isFull = false;
                        }
                    }
                }

                // The full badge is made visible here and hidden in the else branch, so a
                // recycled holder does not keep it after showing a full room.
                if (isFull) {
                    // Both branches set the badge's visibility and every colour, so a recycled
                    // holder never keeps the previous room's styling.
                    ll_good_ding.setVisibility(View.VISIBLE);
                    tv_room_score.setTextColor(mContext.getColor(R.color.color_999999));
                    tv_week_price.setTextColor(mContext.getColor(R.color.color_999999));
                    tv_week_price_symbol.setTextColor(mContext.getColor(R.color.color_999999));
                    tv_room_name.setTextColor(mContext.getColor(R.color.color_999999));
                } else {
                    ll_good_ding.setVisibility(View.GONE);
                    tv_room_score.setTextColor(mContext.getColor(R.color.color_666666));
                    tv_week_price.setTextColor(mContext.getColor(R.color.ffd67037));
                    tv_week_price_symbol.setTextColor(mContext.getColor(R.color.ffd67037));
                    tv_room_name.setTextColor(mContext.getColor(R.color.black));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("okhttp", "bean:" + bean);
                    // The position is read at tap time, so it reflects the row's current place in
                    // the adapter.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Only a focus gain records the position; losing focus leaves it as it was.
                    if (b) {
                        focusPosition = getAdapterPosition();
                    }
                }
            });
        }

    }
}
