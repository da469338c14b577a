/*
 * Lists SelectBean labels as text rows. Selected ones are drawn with the shape_label_no background
 * and a coloured text, and unselected ones with shape_label and black text. A click on a label's
 * text hands the view, the adapter's single-choice flag and the bean to the adapter's callback. No
 * selection state changes here, so the look changes only after the beans are updated and rebound.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.bean.SelectBean;

import java.util.List;

/**
 * Flat label list. The context is static,
 * so the most recently built adapter overwrites it for every instance.
 */
public class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static Context mContext;
    public static List<SelectBean> labels;
    static boolean isSingle;
    private final List<SelectBean> mLabels;
    private final boolean mSingle;
    private OnAdapterCallback mCallback;
    /**
     * A static nested holder cannot reach adapter instance fields. It therefore reads the static
     * mContext for drawables and gets callback and single from onBindViewHolder.
     */
    static class ContentVH extends RecyclerView.ViewHolder {
        TextView tv_label;
        OnAdapterCallback callback;
        boolean single;

        public ContentVH(View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            itemView.setTag(false);
        }

        public void bindData(SelectBean label) {
            tv_label.setText(label.getLabel());
            if (label.isSelect()) {
                tv_label.setBackground(mContext.getDrawable(R.drawable.shape_label_no));
                tv_label.setTextColor(Color.parseColor("#51CABF"));
            }else {
                tv_label.setBackground(mContext.getDrawable(R.drawable.shape_label));
                tv_label.setTextColor(Color.BLACK);
            }
            tv_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.OnClick(v,single,label);
                }
            });
        }
    }


    public LabelAdapter(Context context, List<SelectBean> labelBeans, boolean isSingle) {
        mContext = context;
        LabelAdapter.labels = labelBeans;
        this.mLabels = labelBeans;
        LabelAdapter.isSingle = isSingle;
        // The same list and flag go into both the static and the instance fields; rows read the
        // list and flag only through the instance copies.
        this.mSingle = isSingle;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the static context rather than the parent's, so the inflater comes from
        // the most recently built adapter.
        return new ContentVH(LayoutInflater.from(mContext).inflate(R.layout.item_label, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Callback and single are reassigned on every bind, so a callback set after rows were
        // first bound reaches those rows at their next bind.
        SelectBean labelBean = mLabels.get(position);
        if (holder instanceof ContentVH) {
            ((ContentVH) holder).callback = mCallback;
            ((ContentVH) holder).single = mSingle;
            ((ContentVH) holder).bindData(labelBean);
        }
    }

    @Override
    public int getItemCount() {
        return mLabels == null ? 0 : mLabels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every holder is a ContentVH.
        return 0;
    }
   /**
    * Static copy of the most recently set callback; rows use the callback of their own adapter.
    */
   static OnAdapterCallback onAdapterCallback;
    public interface  OnAdapterCallback {
        void OnClick(View view, boolean isSingle, SelectBean label);
    }

    public void setOnAdapterCallback(OnAdapterCallback onAdapterCallback1) {
        onAdapterCallback = onAdapterCallback1;
        mCallback = onAdapterCallback1;
    }
}
