/*
 * Holds a row that contains a horizontally scrolling list of route books backed by a
 * RouteListAdapter. There is no update path here, so each call to initRouteAdapter creates a new
 * adapter and replaces the previous one on the inner RecyclerView. bind sends the outer row's
 * clicks to the listener with the current adapter position, and gaining focus updates
 * focusPosition.
 */
package com.calnovex.online.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.adapter.RouteListAdapter;
import com.calnovex.online.bean.RouteBookListBean;

import java.util.List;

public class BoutiqueRouteViewHolder extends RecyclerView.ViewHolder {
    private BoutiqueRouteViewHolder.BoutiqueRouteListener listener;

    RecyclerView rvBoutiqueRoute;
    private int focusPosition = 0;
    RouteListAdapter routeListAdapter;

    public BoutiqueRouteViewHolder(View itemView) {
        super(itemView);
        rvBoutiqueRoute = itemView.findViewById(R.id.rv_boutique_route);
    }

    public void initRouteAdapter(List<RouteBookListBean> list, Context context) {
        routeListAdapter = new RouteListAdapter(list, context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation lays the route cards side by side in one scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Zero durations turn off add, change, move and remove animations, so updates show
        // immediately.
        rvBoutiqueRoute.getItemAnimator().setAddDuration(0);
        rvBoutiqueRoute.getItemAnimator().setChangeDuration(0);
        rvBoutiqueRoute.getItemAnimator().setMoveDuration(0);
        rvBoutiqueRoute.getItemAnimator().setRemoveDuration(0);
        // Stable ids are turned on before the adapter is attached, because RecyclerView rejects
        // changing that flag once the adapter has observers.
        routeListAdapter.setHasStableIds(true);
        rvBoutiqueRoute.setLayoutManager(linearLayoutManager);
        rvBoutiqueRoute.setAdapter(routeListAdapter);
    }
    public void bind() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time so that it reflects the row's current place
                // in the outer adapter.
                focusPosition = getAdapterPosition();
                if (listener != null) {
                    listener.onTypeClick(focusPosition);
                }
            }
        });
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    focusPosition = getAdapterPosition();
                }
            }
        });
    }

    public void setBoutiqueRouteListener(BoutiqueRouteViewHolder.BoutiqueRouteListener listener) {
        this.listener = listener;
    }

    public interface BoutiqueRouteListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }
}
