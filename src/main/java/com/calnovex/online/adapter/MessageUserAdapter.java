/*
 * Shows a list of strings as message-category rows in a RecyclerView. The row at position 0 uses
 * its own layout and opens the system-message screen when clicked, and every later row opens the
 * user-message screen. getItemViewType picks a view-type key from the position alone,
 * onCreateViewHolder maps that key to one of two holder classes, and onBindViewHolder hands the
 * row to whichever holder it got. Each holder reports clicks and focus gains to an optional
 * RouteListListener; on a click it then starts the activity from the stored Context. The last
 * clicked or focused position is kept in a static field that every instance of the adapter shares.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.activity.SystemMessageActivity;
import com.calnovex.online.activity.UserMessageActivity;

import java.util.List;

public class MessageUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = MessageUserAdapter.class.getSimpleName();
    private List<String> mNameList;
    /**
     * View-type keys: getItemViewType returns one of these for each position, and
     * onCreateViewHolder compares viewType against them, so they only need to differ from each
     * other.
     */
    private static final int SYSTEM = 2305;
    private static final int ORDER = 2306;
    private static final int DEFAULT = 2307;
    /**
     * Static, so one value is shared by all adapters of this class; the holders overwrite it on
     * each click and on each focus gain.
     */
    private static int focusPosition = 0;
    Context mContext;
    private RouteListListener listener;

    public MessageUserAdapter(List<String> data, Context context) {
        mNameList = data;
        mContext = context;
        // The stable ids are just the adapter positions from getItemId, so an item's id changes
        // when rows are inserted or removed above it.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ORDER branch and the default branch inflate the same layout into UserViewHolder, so
        // only position 0 gets a different row.
        if (viewType == SYSTEM) {
            return new OtherViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_user_other, parent, false));
        } else if (viewType == ORDER) {
            return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_user, parent, false));
        } else {
            return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_user, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The two checks are separate ifs, but a holder is always exactly one of the two classes,
        // so exactly one bind runs.
        if (holder instanceof OtherViewHolder) {
            OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
            otherViewHolder.bind(mNameList.get(position), position);
        }

        if (holder instanceof UserViewHolder) {
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            userViewHolder.bind(mNameList.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the position, not on the string: with three items the types are
        // SYSTEM, ORDER, DEFAULT in that order.
        if (position == 0) {
            return SYSTEM;
        } else if (position == 1) {
            return ORDER;
        } else {
            return DEFAULT;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mNameList == null ? 0 : mNameList.size();
    }


    class OtherViewHolder extends RecyclerView.ViewHolder {
        public OtherViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The bean and position are ignored; bind only installs fresh listeners, and those read
         * the live adapter position when they fire.
         */
        void bind(String bean, int position) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the reported index follows any
                    // later changes to the list.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                    Intent intent = new Intent(mContext, SystemMessageActivity.class);
                    mContext.startActivity(intent);
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Losing focus is ignored; only gaining focus updates focusPosition and
                    // notifies the listener.
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });


        }
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        public UserViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Same flow as OtherViewHolder.bind, except that a click starts UserMessageActivity.
         */
        void bind(String bean, int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                    Intent intent = new Intent(mContext, UserMessageActivity.class);
                    mContext.startActivity(intent);
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });
        }
    }

    /**
     * Callback for row clicks and focus gains; this adapter only calls onTypeFocus with focus set
     * to true.
     */
    public interface RouteListListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean focus);
    }

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }
}
