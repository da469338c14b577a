/*
 * Shows a list of strings as focusable rows and reports clicks and focus gains on them to a single
 * RouteListListener. Each bind installs click and focus handlers that store the row's adapter
 * position in the static focusPosition. Each bind then asks the row whose position matches that
 * value to take focus, so focus goes back to the last clicked or focused row when rows are
 * rebound. Because focusPosition is static, every instance of this adapter shares one value.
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

public class ScenicDevicesAdapter extends RecyclerView.Adapter<ScenicDevicesAdapter.ViewHolder> {
    private final String TAG = "ScenicDevicesAdapter";
    Context mContext;
    private List<String> mNameList;
    /**
     * Starts at 0, so row 0 asks for focus the first time it is bound; a later click or focus gain
     * in any instance moves it.
     */
    private static int focusPosition = 0;

    public ScenicDevicesAdapter(List<String> mNameList, Context mContext) {
        this.mNameList = mNameList;
        this.mContext = mContext;
        setHasStableIds(true);
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions (row 3 gets id 3), and setHasStableIds(true) in the constructor
        // makes RecyclerView use these ids.
        return position;
    }

    @NonNull
    @Override
    public ScenicDevicesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScenicDevicesAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scenic_devices, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ScenicDevicesAdapter.ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never reads from it.
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void bind(String itemTitle, final int position) {
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:"+position);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition,hasFocus);
                        }
                    }
                }
            });

            // Runs after the focus listener is installed, so a row that takes focus here also
            // reports onTypeFocus and rewrites focusPosition with the same value.
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

    private RouteListListener listener;

    /**
     * Positions are adapter positions; onTypeFocus is only called on a focus gain, so its focus
     * argument is always true.
     */
    public interface RouteListListener {
        void onTypeClick(int selectedPosition);
        void onTypeFocus(int selectedPosition, boolean focus);
    }


}
