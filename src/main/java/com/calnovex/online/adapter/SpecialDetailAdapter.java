/*
 * Lists GoodDetailBean products with title, price and thumbnail, and on click opens
 * GoodDetailActivity with the whole bean. Click and focus events store the row's adapter position
 * in the static focusPosition and notify the optional RouteListListener. When a row is later bound
 * and its position equals that value, it requests focus again, so focus goes back to the last used
 * product after its row is recycled and redrawn. setData swaps the backing list without notifying
 * RecyclerView, so callers must trigger a refresh themselves.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;
import com.calnovex.online.activity.good.GoodDetailActivity;
import com.calnovex.online.bean.GoodDetailBean;

import java.util.List;

/**
 * @Description:专题商品列表
 */
public class SpecialDetailAdapter extends RecyclerView.Adapter<SpecialDetailAdapter.ViewHolder> {
    private List<GoodDetailBean> mNameList;
    Context mContext;
    private final String TAG = "HotSeasonAdapter";
    /**
     * Static, so the remembered row is shared by all instances and outlives any one adapter; bind
     * compares against it to decide which row takes focus.
     */
    private static int focusPosition = 0;
    private RouteListListener listener;

    public void setData(List<GoodDetailBean> mNameList) {
        this.mNameList = mNameList;
    }


    //构造器Adapter
    public SpecialDetailAdapter(List<GoodDetailBean> list, Context mContext) {
        this.mNameList = list;
        this.mContext = mContext;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_special_name, tv_special_price;
        ImageView image_special_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            image_special_bg = itemView.findViewById(R.id.image_special_bg);
            tv_special_name = itemView.findViewById(R.id.tv_special_name);
            tv_special_price = itemView.findViewById(R.id.tv_special_price);

        }

        void bind(final GoodDetailBean goodDetailBean, final int position) {

            Log.e(TAG, "bind" + "focusPosition:" + focusPosition + ",position:" + position);

            tv_special_name.setText(goodDetailBean.getTitle());
            tv_special_price.setText(goodDetailBean.getPrice());

            Glide.with(mContext)
                    .load(goodDetailBean.getThumbUrl())
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .skipMemoryCache(true)
                    .into(image_special_bg);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before the callback and navigation, so if rows are rebound later,
                    // for example after coming back from the detail page, this row is the one that
                    // asks for focus.
                    focusPosition = getAdapterPosition();

                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }

                    Intent intent = new Intent(mContext, GoodDetailActivity.class);
                    // The whole bean travels as the goodDetailBean extra rather than an id.
                    intent.putExtra("goodDetailBean",goodDetailBean);
                    mContext.startActivity(intent);

                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, final boolean hasFocus) {

                    // Loss of focus is ignored, so focusPosition keeps the last row that had
                    // focus.
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });

            // Runs after the listeners are attached, so if the request succeeds the focus listener
            // reports the same position again. Example: focusPosition is 4 and row 4 scrolls back
            // into view; its bind sees 4 == 4 and requests focus, while rows 3 and 5 do not.
            if (getAdapterPosition() == focusPosition) {

                itemView.requestFocus();

            }

        }

    }


    public interface RouteListListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }

    /**
     * With null the callbacks stop, but clicks still open the detail page.
     */
    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

}
