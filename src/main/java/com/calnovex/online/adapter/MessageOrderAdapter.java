/*
 * Lists order messages as focusable rows inflated from item_message_order, and reports each click
 * and each focus gain to a RouteListListener by row index. The list's size sets the row count. A
 * class-wide focusPosition keeps the last row that was clicked or focused.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;

import java.util.List;

public class MessageOrderAdapter extends RecyclerView.Adapter<MessageOrderAdapter.ViewHolder> {
    private final String TAG = "MessageOrderAdapter";
    private List<String> mNameList;
    /**
     * Static, so every MessageOrderAdapter instance reads and writes the same value.
     */
    private static int focusPosition = 0;
    Context mContext;

    // 创建一个回调接口
    public interface RouteListListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean isFocus);
    }

    /**
     * Optional: if it is null, clicks and focus gains are silently dropped.
     */
    private RouteListListener listener;

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }


    public MessageOrderAdapter(List<String> nameList, Context context) {
        mNameList = nameList;
        mContext = context;
        // Set before any observer attaches, which RecyclerView requires.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after row 0 is removed the row at 3 reports id 2.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(layoutInflater.inflate(R.layout.item_message_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Listeners are reattached on every bind because a recycled holder may now show a
         * different row.
         */
        void bind(String nameInfo, int position) {
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taken at click time, so it is current after list changes. It may be
                    // NO_POSITION (-1) during removal.
                    focusPosition = getAdapterPosition();
                    if (null != listener) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focus loss is ignored, so only gains update focusPosition and reach the
                    // listener.
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (null != listener) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });

        }
    }
}
