/*
 * Shows a list of route books as rows with a title, a description, a cover image loaded through
 * Glide and one label whose background takes a colour from the app-wide label colour map. Tapping
 * a row first passes its position and route id to the optional RouteListListener, then starts
 * ItineraryMapMainActivity with the route id in the "routeId" extra. Click and focus events both
 * record the row's current adapter position in focusPosition.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.online.MyApp;
import com.calnovex.online.R;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.bean.RouteBookListBean;

import java.util.List;

/**
 * 路线列表
 **/

public class RouteBoutiqueAdapter extends RecyclerView.Adapter<RouteBoutiqueAdapter.ViewHolder> {

    private final String TAG = "RouteAllListAdapter";
    Context mContext;
    private List<RouteBookListBean> mNameList;
    private RouteListListener listener;
    /**
     * Adapter position of the row last clicked or focused; the row listeners write it, and it is 0
     * until the first such event.
     */
    private int focusPosition = 0;

    /**
     * Set through setRouteListListener and may stay null; the rows in this adapter call only
     * onTypeClick, passing the clicked position and the bean's route id.
     */
    public interface RouteListListener {
        void onTypeFocus(int pos, boolean hasFocus);

        void onTypeClick(int pos,String routeBookId);
    }

    /**
     * The list reference is stored as given, so later changes to it show only after a notify call;
     * getItemCount treats a null list as empty.
     */
    public RouteBoutiqueAdapter(List<RouteBookListBean> data, Context context) {
        mNameList = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // still passed so the row's layout params come from it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_boutique, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        //主标题名字、描述、标签
        TextView tvRouteTitle, tv_route_title_des, tv_route_label;

        // 主页版块封面、标签背景
        ImageView image_route_cover,image_label_background;

        // 主页版块封面 布局背景 Bg
        RelativeLayout rl_image_route_cover_bg;
        //流程项集合
        LinearLayout llFlow;
        /**
         * 应用入口
         */
        MyApp myApp = MyApp.getInstance();

        public ViewHolder(View itemView) {
            super(itemView);
            tvRouteTitle = itemView.findViewById(R.id.tv_route_title);
            tv_route_label = itemView.findViewById(R.id.tv_route_label);
            image_label_background = itemView.findViewById(R.id.image_label_background);
            image_route_cover = itemView.findViewById(R.id.image_route_cover);
            rl_image_route_cover_bg = itemView.findViewById(R.id.rl_image_route_cover_bg);
            tv_route_title_des = itemView.findViewById(R.id.tv_route_title_des);
        }

        void bind(final RouteBookListBean bean, final int position) {
            try {
                if (bean != null) {
                    // 列表标题
                    tv_route_title_des.setText(bean.getDescription());
                    tvRouteTitle.setText(bean.getTitle());
                    // Both placeholder and error show the default icon; skipMemoryCache(true)
                    // keeps the cover out of Glide's memory cache, so each bind loads it again
                    // from the disk cache or the network.
                    Glide.with(mContext)
                            .load(bean.getCoverPath())
                            .placeholder(R.mipmap.icon_default)
                            .error(R.mipmap.icon_default)
                            .skipMemoryCache(true)
                            .into(image_route_cover);
                }
                // Only the first label of a route is shown. If the label list is empty or null, an
                // empty label is shown, so the text and colour left by a previous row are cleared.
                String showLabel = bean.getLabels() == null || bean.getLabels().isEmpty() ? "" : bean.getLabels().get(0);
                // A label with no entry in the map gives null, which takes the else branch and the
                // default blue.
                String colorLabel = myApp.getLabelColorMap().get(showLabel);
                if (!TextUtils.isEmpty(colorLabel)) {
                    colorLabel = colorLabel.trim();
                    try {
                        // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; a string it
                        // cannot parse throws, the inner catch logs it, and the background keeps
                        // whatever colour it already had.
                        int color = Color.parseColor(colorLabel);
                        // mutate() gives this row its own drawable state, so setting the colour
                        // does not change other views that share the same background resource.
                        GradientDrawable drawable = (GradientDrawable) image_label_background.getBackground().mutate();
                        drawable.setColor(color);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    GradientDrawable drawable = (GradientDrawable) image_label_background.getBackground().mutate();
                    drawable.setColor(mContext.getColor(R.color.app_blue_color));
                }
                tv_route_label.setText(showLabel);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Listeners are set again on every bind, and each set replaces the previous one, so a
            // recycled row acts on the bean it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("okhttp","bean:"+bean);
                    // The position is read at click time rather than taken from bind, because
                    // items may have moved since then; it is -1 (NO_POSITION) while the row is
                    // being removed.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition,bean.getRouteId());
                    }
                    Intent intent = new Intent(mContext, ItineraryMapMainActivity.class);
                    intent.putExtra("routeId",bean.getRouteId());
                    mContext.startActivity(intent);
                }
            });
            // Focus, as from a remote or keyboard, updates focusPosition but calls no listener;
            // losing focus leaves it unchanged.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                    }
                }
            });
        }
    }

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }
}
