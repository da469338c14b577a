/*
 * Shows the user's routes as focusable cards with a cover image and title, opens a route's map
 * screen on click, and forwards clicks, focus gains and delete taps to a RouteListListener by row
 * index. A class-wide focusPosition holds the last row that was clicked, focused or deleted.
 * Binding gives focus back to that row, and onUpdateDetailEvent writes an incoming route start's
 * title and cover into it. The list is kept by the reference the caller passed, so callers change
 * it and then notify the adapter.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.commonbase.annotation.BindEventBus;
import com.calnovex.commonbase.util.EventBusHelper;
import com.calnovex.online.R;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.bean.publishroute.MeRouteListBean;
import com.calnovex.online.bean.publishroute.RouteStart;
import com.calnovex.online.event.OnRouteStartEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registration with the event bus is done by hand in onAttachedToRecyclerView and undone in
 * onDetachedFromRecyclerView, and it also follows the RecyclerView's window attachment, so events
 * arrive only while the adapter is attached to a RecyclerView that is in a window.
 */
@BindEventBus
public class MeRouteAdapter extends RecyclerView.Adapter<MeRouteAdapter.ViewHolder> {
    private final String TAG = "MeRouteAdapter";
    private List<MeRouteListBean> mNameList;
    /**
     * Static, so one value is shared by every MeRouteAdapter instance and outlives any single
     * adapter. It starts at 0, so the first row takes focus on the first bind.
     */
    private static int focusPosition = 0;
    /**
     * Used for Glide and to start the map activity. startActivity is called without
     * FLAG_ACTIVITY_NEW_TASK, so this is expected to be an Activity context.
     */
    Context mContext;

    // 创建一个回调接口
    public interface RouteListListener {
        void onTypeClick(int position);

        /**
         * Fired only when a row gains focus, so isFocus is always true here.
         */
        void onTypeFocus(int position, boolean isFocus);

        /**
         * The adapter does not remove the row itself, so the listener has to change the list and
         * notify.
         */
        void onDeleteClick(int position);
    }

    /**
     * Optional: each callback checks for null, so if no listener is set the calls are dropped.
     */
    private RouteListListener listener;

    /**
     * Kept so that onDetachedFromRecyclerView removes the same instance that was added.
     */
    private View.OnAttachStateChangeListener mAttachListener;

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }


    public MeRouteAdapter(List<MeRouteListBean> nameList, Context context) {
        mNameList = nameList;
        mContext = context;
        // Set in the constructor because RecyclerView rejects this change once observers are
        // registered.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a slot, not a route. If row 1 is removed, the route
        // that was at 3 is then reported with id 2.
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Log.e(TAG, "--onAttachedToRecyclerView---");
        mAttachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventBusHelper.register(MeRouteAdapter.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBusHelper.unregister(MeRouteAdapter.this);
            }
        };
        recyclerView.addOnAttachStateChangeListener(mAttachListener);
        // The listener only sees later window changes, so a RecyclerView that is already in a
        // window is registered here directly.
        if (recyclerView.isAttachedToWindow()) {
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Log.e(TAG, "--onDetachedFromRecyclerView---");
        // Removed first so that a later window change cannot register again an adapter that has
        // left this RecyclerView.
        recyclerView.removeOnAttachStateChangeListener(mAttachListener);
        mAttachListener = null;
        // If the RecyclerView is already out of its window, its detach callback has already
        // unregistered the adapter.
        if (recyclerView.isAttachedToWindow()) {
            EventBusHelper.unregister(this);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(layoutInflater.inflate(R.layout.item_me_route, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    /**
     * MAIN thread mode keeps the list edit and notifyDataSetChanged on the UI thread, whichever
     * thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDetailEvent(OnRouteStartEvent event) {
        try {
            RouteStart routeStart = event.getRouteStartDay();
            if (routeStart != null) {
                Log.e(TAG, "RouteStart:" + routeStart);
                // The event goes to the row at focusPosition: with focusPosition 2, item 2 takes
                // the new title and cover. An index outside the list, or a null list, throws into
                // the catch and no row changes.
                MeRouteListBean meRouteListBean = mNameList.get(focusPosition);
                meRouteListBean.setTitle(routeStart.getTitle());
                meRouteListBean.setCoverImg(routeStart.getCoverImg());
                // Rebinds every row, and the focused row's rebind asks for focus again.
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_me_route_title;
        ImageView image_me_route_bg;
        ImageView image_route_remove;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_me_route_title = itemView.findViewById(R.id.tv_me_route_title);
            image_me_route_bg = itemView.findViewById(R.id.image_me_route_bg);
            image_route_remove = itemView.findViewById(R.id.image_route_remove);
        }

        void bind(MeRouteListBean nameInfo, int position) {
            tv_me_route_title.setText(nameInfo.getTitle());
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);
            // skipMemoryCache keeps covers out of Glide's memory cache, so a changed cover is not
            // served from memory. icon_default shows while loading and on failure.
            Glide.with(mContext)
                    .load(nameInfo.getCoverImg())
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .skipMemoryCache(true)
                    .into(image_me_route_bg);

            // Listeners are set again on each bind because holders are reused for other rows. Each
            // closure captures this bind's nameInfo.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, so it stays current after inserts or removals. It can be
                    // RecyclerView.NO_POSITION (-1) while the holder is being removed.
                    focusPosition = getAdapterPosition();
                    if (null != listener) {
                        listener.onTypeClick(focusPosition);
                    }
                    Intent intent = new Intent(mContext, ItineraryMapMainActivity.class);
                    intent.putExtra("userRouteId", nameInfo.getId());
                    mContext.startActivity(intent);
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (null != listener) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });

            image_route_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    if (null != listener) {
                        listener.onDeleteClick(focusPosition);
                    }
                }
            });

            // Restores focus after rebinds, such as the notifyDataSetChanged in
            // onUpdateDetailEvent.
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }
}
