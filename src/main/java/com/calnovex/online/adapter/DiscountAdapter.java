/*
 * Shows promotions as rows with a title and a cover image. Clicking a row reports its position to
 * the optional RouteListListener, then opens GoodDetailActivity with a "goodId" extra taken from
 * the text after the last '=' in the promotion URL. Focus only records the position in
 * focusPosition and forwards nothing.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.calnovex.online.activity.good.GoodDetailActivity;
import com.calnovex.online.bean.PromotionBean;

import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ViewHolder> {
    private final String TAG = "RouteListAdapter";
    Context mContext;
    private int focusPosition = 0;
    private List<PromotionBean> mNameList;

    /**
     * The list is stored as given; stable ids are not turned on here, unlike the image and comment
     * adapters.
     */
    public DiscountAdapter(List<PromotionBean> data, Context context) {
        this.mNameList = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shopping_discount_son, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mNameList == null ? 0 : mNameList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRouteTitle;
        TextView tv_route_label;
        ImageView image_route_cover;
        LinearLayout llFlow;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRouteTitle = itemView.findViewById(R.id.tv_route_title);
            tv_route_label = itemView.findViewById(R.id.tv_route_label);
            image_route_cover = itemView.findViewById(R.id.image_route_cover);
        }

        void bind(PromotionBean bean) {

            tvRouteTitle.setText(bean.getTitle());
            // The cover uses the default image as placeholder and on error, and skips Glide's
            // memory cache.
            Glide.with(mContext).load(bean.getCover())
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .skipMemoryCache(true)
                    .into(image_route_cover);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the bean's string form under the tag "okhttp" on every click.
                    Log.e("okhttp","bean:"+String.valueOf(bean));
                    //获取焦点当前位置
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                    // The goods id is the last piece after splitting the URL on '='. Example:
                    // "detail?goodId=123" gives "123", and a URL without '=' is passed whole. A
                    // null URL throws inside the try, so the exception is printed and no page
                    // opens.
                    try {
                        String[] urlList = bean.getUrl().split("=");
                        Intent intent = new Intent(mContext, GoodDetailActivity.class);
                        intent.putExtra("goodId", urlList[urlList.length - 1]);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only records the focused position; onTypeFocus is never called from this
                    // adapter.
                    if (hasFocus) {
                        //获取焦点当前位置
                        focusPosition = getAdapterPosition();
                    }
                }
            });
        }
    }

    /**
     * Optional; the detail page opens on click even when no listener is set.
     */
    private RouteListListener listener;

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

    public interface RouteListListener {
        void onTypeFocus(int position, boolean isFocus);

        void onTypeClick(int position);
    }
}
