/*
 * Lists hot activities as cards, each with a title, a cover image loaded through Glide and a
 * sign-up button whose label and background color follow the activity's apply status. Tapping a
 * card reports its position to the optional listener and then opens the details screen with the
 * activity's id. Gaining focus records the position and reports it as well. The recorded position
 * is static and so shared by every instance of this adapter: the card last clicked or focused in
 * any instance is the one that requests focus again when it is rebound.
 */
package com.calnovex.online.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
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
import com.calnovex.online.R;
import com.calnovex.online.activity.event.HotActivityDetails;
import com.calnovex.online.bean.HotActivityListBean;

import java.util.List;

public class HomeActivityAdapter  extends RecyclerView.Adapter<HomeActivityAdapter.ViewHolder> {
    private final String TAG = "HomeActivityAdapter";
    private List<HotActivityListBean> mNameList;
    Context mContext;
    /**
     * Static and shared across instances, starting at 0. It is written on click and on focus gain,
     * and compared in bind to choose which card requests focus.
     */
    private static int focusPosition = 0;
    public HomeActivityAdapter(List<HotActivityListBean> nameList, Context context) {
        mNameList = nameList;
        mContext = context;
        setHasStableIds(true);
    }
    @Override
    public long getItemId(int position) {
        // The ID equals the index, so position 3 has ID 3.
        return position;
    }

    @NonNull
    @Override
    public HomeActivityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_activity, parent, false);
        return new HomeActivityAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeActivityAdapter.ViewHolder holder,final int position) {
        holder.bind(mNameList.get(position),position);
    }


    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_hot_activity_bg;
        TextView tv_home_activity_title;
        TextView tv_activity_time;
        Button button_sign_up_now;
        long hour;//时
        long minute;//分
        long seconds;//秒
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image_hot_activity_bg = itemView.findViewById(R.id.image_hot_activity_bg);
            tv_home_activity_title = itemView.findViewById(R.id.tv_home_activity_title);
            tv_activity_time = itemView.findViewById(R.id.tv_activity_time);
            button_sign_up_now=itemView.findViewById(R.id.button_sign_up_now);
        }

        @SuppressLint("RestrictedApi")
        void bind(HotActivityListBean bean, final int position) {
            if(bean!=null){
                tv_home_activity_title.setText(bean.getTitle());
                // skipMemoryCache makes each bind load through Glide's other caches or the source
                // instead of reusing an in-memory bitmap. The default icon shows while loading and
                // on error.
                Glide.with(mContext)
                        .load(bean.getImg())
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true)//不使用内存缓存
                        .into(image_hot_activity_bg);
                //设置按钮颜色
                if(bean.getApplyStatus()==1){
                    button_sign_up_now.setText("立即报名");
                    // mutate() gives this button its own drawable state, so recoloring one card
                    // does not recolor other buttons that share the same background resource. The
                    // precondition is that the layout's button background is a GradientDrawable,
                    // otherwise the cast throws.
                    GradientDrawable  myGrad = (GradientDrawable)button_sign_up_now.getBackground().mutate();
                    myGrad.setColor(mContext.getColor(R.color.activity_red));
                }else if(bean.getApplyStatus()<=0){
                    button_sign_up_now.setText("进行中");
                    GradientDrawable  myGrad = (GradientDrawable)button_sign_up_now.getBackground().mutate();
                    myGrad.setColor(mContext.getColor(R.color.hot_activity_play));
                }else if(bean.getApplyStatus()==2){
                    button_sign_up_now.setText("已结束");
                    GradientDrawable  myGrad = (GradientDrawable)button_sign_up_now.getBackground().mutate();
                    myGrad.setColor(mContext.getColor(R.color.color_999999));
                }
            }
            Log.e(TAG,"bind focusPosition:"+focusPosition+",position:"+position);
            // A new listener replaces the previous one on every bind, so a click uses the bean of
            // the latest bind. The reported position is read at click time with
            // getAdapterPosition, which is -1 (NO_POSITION) when the holder is not attached to a
            // position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                    Intent intent=new Intent(mContext, HotActivityDetails.class);
                    // Passes the bean's id under the key activityId.
                    intent.putExtra("activityId",bean.getId());
                    mContext.startActivity(intent);
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only gaining focus is recorded and reported, so the listener never receives
                    // hasFocus false from here.
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }

                }
            });
            // Requests focus for the card whose current adapter position matches the shared
            // focusPosition. Since that starts at 0, the first card takes focus when it is bound,
            // unless another position was recorded earlier.
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }
    private MeListener listener;

    /**
     * Replaces any earlier listener; it is consulted on each click and on each focus gain.
     */
    public void setMeListener(MeListener listener) {
        this.listener = listener;
    }

    public interface MeListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }
}
