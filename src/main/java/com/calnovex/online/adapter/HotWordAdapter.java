/*
 * Shows hot words as buttons labelled with a "# " prefix; clicking one opens the special screen
 * for that word's collection code. The first three positions get distinct colour styles. Clicks
 * and focus changes store the row's adapter position in an instance focusPosition. Clicks are also
 * passed to an optional RouteListListener before the new screen starts.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.activity.good.SpecialActivity;
import com.calnovex.online.bean.HotWordBean;

import java.util.List;

public class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.ViewHolder> {
    Context mContext;
    /**
     * Per instance, unlike the static field in the activity and season adapters; the click and
     * focus handlers write it.
     */
    private int focusPosition = 0;
    private List<HotWordBean> mNameList;
    private final String TAG = "RouteListAdapter";
    private RouteListListener listener;
    public HotWordAdapter(List<HotWordBean> List, Context mContext) {
        this.mNameList = List;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotword, parent, false));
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

        Button button_hot_word;

        public ViewHolder(View itemView) {
            super(itemView);
            button_hot_word = (Button) itemView.findViewById(R.id.button_hot_word);
        }

        void bind(HotWordBean bean,int position) {
            // Positions 0, 1 and 2 take the yellow, blue and accent styles in that order; this
            // bind changes no background or text colour for positions 3 and above.
            if (position == 0) {
                button_hot_word.setBackground(mContext.getDrawable(R.drawable.hotword_yellow));
                button_hot_word.setTextColor(mContext.getColor(R.color.colorHotWordYellow));
            }
            if (position == 1) {
                button_hot_word.setBackground(mContext.getDrawable(R.drawable.hotword_blue));
                button_hot_word.setTextColor(mContext.getColor(R.color.colorHotWordBlue));
            }
            if (position == 2) {
                button_hot_word.setBackground(mContext.getDrawable(R.drawable.hotword_accent));
                button_hot_word.setTextColor(mContext.getColor(R.color.colorHotWordAccent));
            }

            // With a null bean, this bind sets neither the button text nor a click listener.
            if (bean != null) {
                button_hot_word.setText("# " + bean.getTitle());
                button_hot_word.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("okhttp","bean:"+bean);
                        // The position is read at click time, so the listener gets the row's
                        // current position even after the list changes.
                        focusPosition = getAdapterPosition();
                        if (listener != null)
                            listener.onTypeClick(focusPosition);

                        // The special screen is keyed by the bean's collection code under
                        // "specialId", not by its title.
                        Intent intent = new Intent(mContext, SpecialActivity.class);
                        intent.putExtra("specialId", bean.getCollectionCode());
                        mContext.startActivity(intent);
                    }
                });
            }

            // The focus listener sits on the row view, while the click listener sits on the button
            // inside it.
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
