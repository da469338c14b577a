/*
 * Lists saved route drafts, each row showing its creation time and a first-to-last place summary,
 * with a delete button and a clickable main area. Either click stores the row's adapter position
 * in a static field shared by all instances of this adapter. Delete then goes to onTypeDeleteClick
 * and the main area to onTypeClick. Nothing here removes a draft from the list, so the listener's
 * owner must change mNameList and notify the adapter for a row to go away.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.bean.publishroute.RouteDraft;

import java.util.List;

public class RouteDraftAdapter extends RecyclerView.Adapter<RouteDraftAdapter.ViewHolder> {

    private final String TAG = "RouteDraftAdapter";
    private List<RouteDraft> mNameList;
    Context mContext;
    /**
     * Static, so it is shared by every instance; bind only logs it, and the two click handlers
     * overwrite it.
     */
    private static int focusPosition = 0;

    /**
     * No stable ids are set, so the RecyclerView tracks rows by position alone.
     */
    public RouteDraftAdapter(List<RouteDraft> data, Context context) {
        this.mNameList = data;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_draft_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return (mNameList == null) ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_draft_time, tv_draft_place;
        Button draftDelete;
        RelativeLayout rl_draft_main;

        public ViewHolder(View itemView) {
            super(itemView);
            draftDelete = itemView.findViewById(R.id.button_draft_delete);
            tv_draft_time = itemView.findViewById(R.id.tv_draft_time);
            tv_draft_place = itemView.findViewById(R.id.tv_draft_place);
            rl_draft_main = itemView.findViewById(R.id.rl_draft_main);
        }

        void bind(RouteDraft routeDraft, int position) {
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);
            tv_draft_time.setText(routeDraft.getCreateTime());
            // For example, a first place "A" and a last place "B" give "D1:A - B". Through string
            // concatenation, a null place prints as "null".
            tv_draft_place.setText("D1:" + routeDraft.getFirstPlace() + " - " + routeDraft.getLastPlace());

            //设置item的点击事件
            draftDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects moves made since bind.
                    // During removal it can be NO_POSITION (-1), which is still passed to the
                    // listener.
                    focusPosition = getAdapterPosition();
                    Log.e(TAG, "draftDelete setOnClickListener: position:" + focusPosition);
                    if (null != listener) {
                        listener.onTypeDeleteClick(focusPosition);
                    }
                }
            });

            rl_draft_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    Log.e(TAG, "draftDelete setOnClickListener: position:" + focusPosition);
                    if (null != listener) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
        }
    }

    /**
     * Positions passed here are adapter positions. Delete and main-area clicks go to separate
     * methods, so the owner can tell them apart.
     */
    public interface MeListener {
        void onTypeFocus(int position, boolean b);

        void onTypeClick(int position);

        void onTypeDeleteClick(int position);
    }

    private MeListener listener;

    /**
     * Replaces any earlier listener. With null, clicks still update focusPosition but call
     * nothing.
     */
    public void setListener(MeListener adapterClickListener) {
        this.listener = adapterClickListener;
    }
}
