/*
 * Shows facility names as a plain text list and passes row clicks to RouteListListener with the
 * adapter position. Clicks and focus gains both record the row in focusPosition, but only clicks
 * are reported, and focus leaves the text styling unchanged.
 */
package com.calnovex.online.adapter.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;

import java.util.ArrayList;

public class FacilitiesAdapter extends RecyclerView.Adapter<FacilitiesAdapter.ViewHolder> {
    private final String TAG = "FacilitiesAdapter";
    private ArrayList<String> mNameList;
    /**
     * Index of the last clicked or focused row; 0 until the first event.
     */
    private int focusPosition = 0;
    Context mContext;
    private RouteListListener listener;//监听

    public FacilitiesAdapter(ArrayList<String> data, Context context) {
        mNameList = data;
        mContext = context;
    }

    @NonNull
    @Override
    public FacilitiesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_facilities, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FacilitiesAdapter.ViewHolder holder, int position) {
        holder.bind(mNameList.get(position));
    }

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_facilities_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_facilities_name = itemView.findViewById(R.id.tv_facilities_name);

        }

        /**
         * Handlers are set again on every bind so a recycled holder drops those from an earlier
         * bind; they read getAdapterPosition when the event fires.
         */
        void bind(String name) {
            tv_facilities_name.setText(name);
            //点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For a row being removed this is RecyclerView.NO_POSITION (-1), and it is
                    // forwarded unchanged.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });

            //焦点监听
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // A focus gain only updates focusPosition; this adapter never calls the
                    // listener's onTypeFocus.
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                    }
                }
            });

        }
    }

    //监听
    public interface RouteListListener {
        /**
         * Receives the clicked row's adapter position.
         */
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }

    /**
     * Replaces any earlier listener; with null, clicks only update focusPosition.
     */
    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

}
