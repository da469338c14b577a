/*
 * Builds the message center list, where a row's kind comes from its index alone: index 0 is the
 * system message entry, 1 the order message entry, and every later index a user message row, each
 * from its own layout. Binding dispatches on the holder's class. Each holder wires a click that
 * reports the row to the RouteListListener and then opens the matching message screen, plus a
 * focus listener that reports focus gains. The list's size sets the row count, so four entries
 * give a system row, an order row and two user rows.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.activity.OrderMessageActivity;
import com.calnovex.online.activity.SystemMessageActivity;
import com.calnovex.online.activity.UserMessageActivity;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "MessageAdapter";
    private List<String> mNameList;
    /**
     * Static, so it is shared by all MessageAdapter instances. It is written by clicks and focus
     * gains and passed to the listener.
     */
    private static int focusPosition = 0;
    Context mContext;

    /**
     * These codes only need to differ from each other: getItemViewType returns them and
     * onCreateViewHolder maps them back to holders.
     */
    private final static int SYSTEM = 2305;
    private final static int ORDER = 2306;
    private final static int DEFAULT = 2307;

    // 创建一个回调接口
    public interface RouteListListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean isFocus);
    }

    private RouteListListener listener;

    public void setRouteListListener(RouteListListener listener) {
        this.listener = listener;
    }


    public MessageAdapter(List<String> nameList, Context context) {
        mNameList = nameList;
        mContext = context;
        // Set in the constructor, before observers attach, as RecyclerView requires.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, and positions also fix row kinds, so id 0 is always the system row
        // and id 1 the order row.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // DEFAULT, and any code other than SYSTEM or ORDER, falls through to the user row layout.
        if (viewType == SYSTEM) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new SystemViewHolder(layoutInflater.inflate(R.layout.item_message_list_system, parent, false));
        } else if (viewType == ORDER) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new OrderViewHolder(layoutInflater.inflate(R.layout.item_message_list_order, parent, false));

        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new UserViewHolder(layoutInflater.inflate(R.layout.item_message_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by view type. The three holder classes are unrelated,
        // so only one branch runs for each row.
        if (holder instanceof SystemViewHolder) {
            SystemViewHolder systemViewHolder = (SystemViewHolder) holder;
            systemViewHolder.bind(mNameList.get(position), position);
        }
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder order = (OrderViewHolder) holder;
            order.bind(mNameList.get(position), position);
        }
        if (holder instanceof UserViewHolder) {
            UserViewHolder commentVh = (UserViewHolder) holder;
            commentVh.bind(mNameList.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a one-entry list only the system row shows. With two entries, the system and order
        // rows show.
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
        // A null list gives zero rows instead of an exception.
        return mNameList == null ? 0 : mNameList.size();
    }

    /**
     * Holds no child views: the whole item view is both the click target and the focus target.
     */
    class SystemViewHolder extends RecyclerView.ViewHolder {

        public SystemViewHolder(View itemView) {
            super(itemView);
        }

        void bind(String nameInfo, int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read when clicked, so it reflects the holder's current place. It may be
                    // RecyclerView.NO_POSITION (-1) during removal.
                    focusPosition = getAdapterPosition();
                    if (null != listener) {
                        listener.onTypeClick(focusPosition);
                    }
                    // Started after the listener runs. No new-task flag is set, so mContext has to
                    // be an Activity.
                    Intent intent = new Intent(mContext, SystemMessageActivity.class);
                    mContext.startActivity(intent);
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only focus gains are reported, so isFocus is always true.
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

    /**
     * Wired the same way as SystemViewHolder, but a click opens the order message screen.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        public OrderViewHolder(View itemView) {
            super(itemView);
        }

        void bind(String nameInfo, int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    focusPosition = getAdapterPosition();
                    if (null != listener) {
                        listener.onTypeClick(focusPosition);
                    }
                    Intent intent = new Intent(mContext, OrderMessageActivity.class);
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

        }
    }

    /**
     * Used for every row from index 2 onward. The intent it starts carries no extras.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        public UserViewHolder(View itemView) {
            super(itemView);
        }

        void bind(String nameInfo, int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current adapter position at click time, not the position captured at
                    // bind.
                    focusPosition = getAdapterPosition();
                    if (null != listener) {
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
                        // A focus loss leaves focusPosition on the last row that had focus.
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
