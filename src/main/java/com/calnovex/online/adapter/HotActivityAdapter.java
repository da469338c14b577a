/*
 * Shows hot activities as rows with a title, a summary, a start-to-end time, a background image
 * and a status label, and opens a details screen for the clicked activity. Each bind also wires
 * click and focus handlers. These record the row in a static focusPosition and report it to an
 * optional RouteListListener. The bind then pulls focus onto the row whose position matches
 * focusPosition. Because focusPosition is static, every instance shares it and it outlives any one
 * adapter, so a newly built list returns focus to the last row focused or clicked (the first row
 * until then).
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;
import com.calnovex.online.activity.event.HotActivityDetails;
import com.calnovex.online.bean.HotActivityListBean;

import java.util.List;

public class HotActivityAdapter extends RecyclerView.Adapter<HotActivityAdapter.ViewHolder> {
    Context mContext;
    /**
     * Static, so every instance of this adapter shares it; bind reads it to decide which row
     * requests focus.
     */
    private static int focusPosition = 0;
    private List<HotActivityListBean> mNameList;
    private final String TAG = "HotActivityAdapter";
    private RouteListListener listener;
    public HotActivityAdapter(List<HotActivityListBean> List, Context mContext) {
        this.mNameList = List;
        this.mContext = mContext;
        // Item IDs are plain positions (see getItemId), so an item's ID changes when rows are
        // inserted or removed before it.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hot_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mNameList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSummary;
        TextView tvStartEndTime;
        Button buttonRegister;
        ImageView imageHotActivityBg;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSummary = (TextView) itemView.findViewById(R.id.tv_summary);
            tvStartEndTime = (TextView) itemView.findViewById(R.id.tv_start_end_time);
            buttonRegister = (Button) itemView.findViewById(R.id.button_register);
            imageHotActivityBg = (ImageView) itemView.findViewById(R.id.image_hot_activity_bg);
        }

        void bind(HotActivityListBean bean,int position) {
            tvTitle.setText(bean.getTitle());
            tvSummary.setText(bean.getSummary());
            // The two times are joined as "start - end" with no formatting, so the bean's strings
            // appear exactly as they are.
            tvStartEndTime.setText(bean.getStartTime() + " - " + bean.getEndTime());
            // The placeholder and the error image are both icon_default; skipping the memory cache
            // means each bind loads the image again rather than reusing a cached bitmap.
            Glide.with(mContext)
                    .load(bean.getImg())
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .skipMemoryCache(true)
                    .into(imageHotActivityBg);
            // Status 0 or below, status 1 and status 2 each set their own label and colour. Any
            // value above 2 leaves the button text and colour from the layout or from an earlier
            // binding.
            if (bean.getApplyStatus() <= 0) {
                buttonRegister.setText("活动进行中");
                buttonRegister.setTextColor(mContext.getColor(R.color.hot_activity_play));
            } else if (bean.getApplyStatus() == 1) {
                buttonRegister.setText("立即报名");
                buttonRegister.setTextColor(mContext.getColor(R.color.hot_activity_start));
            }else if (bean.getApplyStatus() == 2) {
                buttonRegister.setText("活动已结束");
                buttonRegister.setTextColor(mContext.getColor(R.color.hot_activity_over));
            }
            Log.e ( TAG, "bind focusPosition:"+focusPosition+",position:"+position );
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not taken from bind, so the listener
                    // gets the row's current place in the list.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }

                    // The details screen receives only the activity id, under the "activityId"
                    // extra.
                    Intent intent = new Intent(mContext, HotActivityDetails.class);
                    intent.putExtra("activityId",bean.getId());
                    mContext.startActivity(intent);
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Only gaining focus is tracked; losing focus neither changes
                        // focusPosition nor reaches the listener, so onTypeFocus is always called
                        // with true.
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });

            // With focusPosition still 0, the row at position 0 takes focus when bound; other rows
            // request focus only if their position equals the stored one.
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }
    /**
     * Optional; with no listener set, clicks still open the details screen and focus is still
     * tracked.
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
