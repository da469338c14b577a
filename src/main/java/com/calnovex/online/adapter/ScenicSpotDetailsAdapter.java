/*
 * Lists strings as rows that each contain a nested RecyclerView found by id. Binding installs
 * click and focus handlers that save the row's adapter position in the static focusPosition and
 * pass it to a RouteListListener. The bind then re-focuses the row at that saved position. As in
 * the sibling adapters, the static field is shared by every instance of this class. Before the
 * handlers are set, each bind calls initScenicSpotDetailsTicketAdapter.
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

public class ScenicSpotDetailsAdapter extends RecyclerView.Adapter<ScenicSpotDetailsAdapter.ViewHolder> {
    private final String TAG = "ScenicSpotDetailsAdapter";
    Context mContext;
    private List<String> mNameList;
    /**
     * Static, so every ScenicSpotDetailsAdapter reads and writes one shared index, starting at 0.
     */
    private static int focusPosition = 0;

    public ScenicSpotDetailsAdapter(List<String> mNameList, Context mContext) {
        this.mNameList = mNameList;
        this.mContext = mContext;
        setHasStableIds(true);
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, which setHasStableIds(true) makes RecyclerView use; row 2 has id 2.
        return position;
    }

    @NonNull
    @Override
    public ScenicSpotDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScenicSpotDetailsAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scenic_spot_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ScenicSpotDetailsAdapter.ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so bind never reads from it.
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_scenic_details_ticket;
        private final String[] mSeasonTitles = {"景点", "酒店", "路书"};
        ScenicSpotDetailsTicketAdapter scenicSpotDetailsTicketAdapter;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, then kept and reused across every rebind of that holder.
            rv_scenic_details_ticket = itemView.findViewById(R.id.rv_scenic_details_ticket);
        }

        void bind(String itemTitle, final int position) {
            initScenicSpotDetailsTicketAdapter();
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
                        // Only focus gains are handled; losing focus changes neither focusPosition
                        // nor the listener.
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition,hasFocus);
                        }
                    }
                }
            });

            // If the stored index matches this row, it takes focus, so focus follows the last
            // clicked or focused row after rebinding.
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }

        private void initScenicSpotDetailsTicketAdapter(){

        }

    }

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }

    private RouteListListener listener;

    /**
     * Both callbacks receive adapter positions; onTypeFocus is only called with focus true.
     */
    public interface RouteListListener {
        void onTypeClick(int selectedPosition);
        void onTypeFocus(int selectedPosition, boolean focus);
    }


}
