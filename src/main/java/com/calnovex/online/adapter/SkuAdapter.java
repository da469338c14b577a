/*
 * Lists the SKU options of a goods item as selectable rows, each showing its sku value. Focus
 * drives the look. A focused row switches to the focus background with white text and reports its
 * position to MeListener. Losing focus brings back the plain background and black text. Clicks
 * report the adapter position through onTypeClick, and row 0 asks for focus on every bind so the
 * first option starts out highlighted.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.bean.GoodDetailBean;

import java.util.List;

public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.ViewHolder>
{
    private final String TAG = "SkuAdapter";
    Context mContext;
    /**
     * Static and shared by every instance; it records the last clicked or focused position, which
     * is the value handed to the listener.
     */
    private static int focusPosition = 0;
    private List<GoodDetailBean.SkuListBean> skuListBeans;
    private MeListener listener;


    public SkuAdapter(List<GoodDetailBean.SkuListBean> nameList, Context context)
    {
        skuListBeans = nameList;
        mContext = context;
        this.setHasStableIds(true);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so a stable id follows the row index, not the sku it shows.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        holder.bind(skuListBeans.get(position), position);
    }

    @Override
    public int getItemCount()
    {
        // A null list shows no rows.
        return skuListBeans == null ? 0 : skuListBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout rl_theme_main;
        TextView button_theme;

        public ViewHolder(View itemView)
        {
            super(itemView);
            button_theme = (TextView) itemView.findViewById(R.id.button_theme);
            rl_theme_main = (RelativeLayout) itemView.findViewById(R.id.rl_theme_main);
        }

        void bind(GoodDetailBean.SkuListBean skuListBean, final int position)
        {
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    focusPosition = getAdapterPosition();
                    Log.e(TAG, "onClick" + focusPosition + ",position:" + position);
                    if (listener != null)
                    {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    Log.e(TAG, "onFocusChange" + hasFocus + ",position:" + position);

                    // Both branches set the background and the text color, because a recycled view
                    // keeps whatever its previous focus state left behind.
                    if (hasFocus)
                    {
                        rl_theme_main.setBackground(mContext.getResources().getDrawable(R.drawable.radio_focus));
                        button_theme.setTextColor(mContext.getResources().getColor(R.color.white));
                        focusPosition = getAdapterPosition();
                        if (listener != null)
                        {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                    else
                    {
                        rl_theme_main.setBackground(mContext.getResources().getDrawable(R.drawable.radio_no_focus));
                        button_theme.setTextColor(mContext.getResources().getColor(R.color.black));
                    }
                }
            });
            if (button_theme != null)
            {
                button_theme.setText(skuListBean.getSkuValue());
            }
            // Row 0 asks for focus on every bind, whatever focusPosition holds; when focus is
            // granted, the listener above applies the highlight and notifies MeListener.
            if (position == 0)
            {
                itemView.requestFocus();
            }
        }
    }

    /**
     * Both callbacks get adapter positions; onTypeFocus is only called here with isFocus true.
     */
    public interface MeListener
    {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean isFocus);
    }

    public void setMeListener(MeListener listener)
    {
        this.listener = listener;
    }
}
