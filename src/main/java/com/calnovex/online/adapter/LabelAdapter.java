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
 * Flat label list. The context, the list, the single-select flag and the callback are all static,
 * so the most recently built adapter overwrites them for every instance.
 */
public class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static Context mContext;
    public static List<SelectBean> labels;
    static boolean isSingle;
    static class ContentVH extends RecyclerView.ViewHolder {
        TextView tv_label;

        public ContentVH(View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            // The tag is set to false here but nothing shown reads it.
            itemView.setTag(false);
        }

        public void bindData(SelectBean label) {
            tv_label.setText(label.getLabel());
            // Selected labels get the shape_label_no background with teal text; unselected ones
            // get shape_label with black text.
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
                    // Passes the clicked bean itself; the handler is expected to change its
                    // selection and rebind. There is no null check, so a click before
                    // setOnAdapterCallback throws.
                    onAdapterCallback.OnClick(v,isSingle,label);
                }
            });
        }
    }


    public LabelAdapter(Context context, List<SelectBean> labelBeans, boolean isSingle) {
        mContext = context;
        LabelAdapter.labels = labelBeans;
        LabelAdapter.isSingle = isSingle;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the static context rather than the parent's, so the theme comes from
        // whichever context was stored last.
        return new ContentVH(LayoutInflater.from(mContext).inflate(R.layout.item_label, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectBean labelBean = labels.get(position);
        if (holder instanceof ContentVH) {
            ((ContentVH) holder).bindData(labelBean);
        }
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type only, so every holder is a ContentVH.
        return 0;
    }
   /**
    * Static, so a callback set on one adapter also receives clicks from any other LabelAdapter.
    */
   static OnAdapterCallback onAdapterCallback;
    public interface  OnAdapterCallback {
        void OnClick(View view, boolean isSingle, SelectBean label);
    }

    public void setOnAdapterCallback(OnAdapterCallback onAdapterCallback1) {
        onAdapterCallback = onAdapterCallback1;
    }
}
