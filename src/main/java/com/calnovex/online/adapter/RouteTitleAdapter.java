/*
 * Shows route title tabs. A focused tab turns bold and grows to 1.2 times its size, and it returns
 * to normal size when focus leaves. Click and focus gain record the adapter position in a static
 * field shared by all instances and pass it to the listener. Each bind asks for focus again on the
 * row matching that field, so the highlighted tab survives rebinding.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;

import java.util.List;

public class RouteTitleAdapter extends RecyclerView.Adapter<RouteTitleAdapter.ViewHolder> {

    private final String TAG = "RouteListAdapter";
    private List<String> mNameList;
    Context mContext;
    /**
     * Static, so it is shared by all instances. It starts at 0, which makes the first tab request
     * focus on its first bind.
     */
    private static int focusPosition = 0;

    public RouteTitleAdapter(List<String> data, Context context) {
        this.mNameList = data;
        mContext = context;
        // Stable ids are on and each id equals the position, so ids identify slots rather than
        // titles.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (mNameList == null) ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        void bind(String name, int position) {
            // The TextView is looked up on each bind rather than kept in the holder. The later
            // null check guards only the setText.
            TextView txTypeName = (TextView) itemView.findViewById(R.id.tx_route_name);
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);
            //设置item的点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it is current even if tabs moved;
                    // during removal it can be NO_POSITION (-1).
                    focusPosition = getAdapterPosition();
                    if (null != listener) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        // Scaling turns around the view's pivot, which defaults to its centre. The
                        // label therefore grows in place without changing its layout size or
                        // moving its neighbours.
                        txTypeName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        txTypeName.setScaleX(1.2f);
                        txTypeName.setScaleY(1.2f);
                        if (null != listener) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    } else {//失去焦点
                        // Losing focus keeps the bold typeface and only resets the scale to 1.
                        txTypeName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        txTypeName.setScaleX(1f);
                        txTypeName.setScaleY(1f);
                    }
                }
            });
            if (null != txTypeName) {
                txTypeName.setText(name);
            }
            // Placed after the listeners are attached, so the focus gained here already bolds and
            // enlarges the label and notifies the listener.
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }

    /**
     * onTypeFocus is only called with true, on focus gain; onTypeClick is called on each tab
     * click.
     */
    public interface RouteListListener {
        void onTypeFocus(int position, boolean b);

        void onTypeClick(int position);
    }

    private RouteListListener listener;

    public void setRouteListListener(RouteListListener adapterClickListener) {
        this.listener = adapterClickListener;
    }
}
