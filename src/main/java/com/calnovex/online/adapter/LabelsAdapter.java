package com.calnovex.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;

import java.util.List;

/**
 * Editable route labels; touching a label's close icon reports its position so the caller can
 * remove it.
 */
public class LabelsAdapter extends RecyclerView.Adapter<LabelsAdapter.ViewHolder> {
    Context mContext;
    private int focusPosition = 0;
    private List<String> mNameList;
    private final String TAG = "LabelsAdapter";
    private LabelListener listener;
    public LabelsAdapter(List<String> List, Context mContext) {
        this.mNameList = List;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_route_label, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.bind(mNameList.get(position));
    }

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_add_label_content;
        ImageView image_label_close;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_add_label_content = (TextView) itemView.findViewById(R.id.tv_add_label_content);
            image_label_close = (ImageView) itemView.findViewById(R.id.image_label_close);
        }

        /**
         * Only the text is rebound; the touch listener is replaced on every bind.
         */
        void bind(String bean) {
            tv_add_label_content.setText(bean);

            // A touch listener fires on every motion event (down, move, up), so onTypeClick is
            // only called on the up event, once per tap, and only for a valid position.
            image_label_close.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // May be -1 if the row is pending layout or was just removed, for example
                    // by an earlier tap whose layout has not run yet.
                    if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    focusPosition = getAdapterPosition();
                    if (listener != null && focusPosition != RecyclerView.NO_POSITION) {
                        listener.onTypeClick(focusPosition);
                    }
                    // The earlier events of the tap are consumed above, so the up event reaches
                    // this icon even though it is not clickable; the up event itself is left
                    // unconsumed.
                    return false;
                }
            });
        }

    }
    public void setLabelListener(LabelListener listener) {
        this.listener = listener;
    }

    public interface LabelListener {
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
