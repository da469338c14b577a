/*
 * Shows a list of day labels as plain text rows and reports which row was clicked. bind sets the
 * label and a click listener that stores the row's current adapter position in focusPosition and
 * passes it to the optional TripDayListener set through setTripDayListener.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;

import java.util.List;

public class TripDayAdapter extends RecyclerView.Adapter<TripDayAdapter.ViewHolder> {
    private final String TAG = "LabelsAdapter";
    private List<String> mNameList;
    Context mContext;
    /**
     * Last clicked position; it is written only in the click handler.
     */
    private int focusPosition = 0;

    public TripDayAdapter(List<String> data, Context context){
        this.mNameList=data;
        this.mContext=context;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_day,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mNameList==null ? 0 : mNameList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_trip_day;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_trip_day = itemView.findViewById(R.id.tv_trip_day);
        }
        void bind(String name){
            tv_trip_day.setText(name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("okhttp","bean:"+name);
                    // The adapter position is read at click time, not captured at bind, so it
                    // stays right after inserts or removals.
                    focusPosition=getAdapterPosition();
                    if(listener!=null){
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
        }
    }

    private TripDayListener listener;
    public void setTripDayListener(TripDayListener listener){
        this.listener=listener;
    }
    public interface TripDayListener{
        void onTypeClick(int position);
        void onTypeFocus(int position, boolean flag);
    }

}
