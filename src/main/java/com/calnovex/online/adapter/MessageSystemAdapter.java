/*
 * Lists system messages as focusable rows inflated from item_message_system, and hands row indexes
 * to a RouteListListener when a row is clicked or gains focus. The list's size alone decides how
 * many rows appear. A class-wide focusPosition records the row most recently clicked or focused.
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

public class MessageSystemAdapter extends RecyclerView.Adapter<MessageSystemAdapter.ViewHolder> {
    private final String TAG = "MessageOrderAdapter";
    private List<String> mNameList;
    /**
     * Static, so it is shared across every MessageSystemAdapter instance and starts at 0.
     */
    private static int focusPosition = 0;
    Context mContext;

    // 创建一个回调接口
    public interface RouteListListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean isFocus);
    }

    /**
     * May stay unset: every callback checks for null before calling it.
     */
    private RouteListListener listener;

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }


    public MessageSystemAdapter(List<String> nameList, Context context) {
        mNameList = nameList;
        mContext = context;
        // Must be set before observers attach, so it is done in the constructor.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids mirror positions: with five rows, the ids are 0 through 4 whatever the strings hold.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(layoutInflater.inflate(R.layout.item_message_system, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null.
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Listeners are set again on each bind because holders are recycled across rows.
         */
        void bind(String nameInfo, int position) {
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current adapter position at click time. It can be NO_POSITION (-1) while
                    // the holder is being removed.
                    focusPosition = getAdapterPosition();
                    if (null != listener) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only focus gains count, so the listener always receives true.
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
