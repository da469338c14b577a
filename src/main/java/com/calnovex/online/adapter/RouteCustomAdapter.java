/*
 * Backs an editable route detail list whose items are titles (type 1), text blocks (type 2) or
 * images (type 3), each shown in its own row layout. getItemViewType turns the item type into one
 * of the view type constants, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder picks the bind method by holder class. Text rows write every edit back into the
 * InfoListBean at the row's current adapter position in the shared list. Remove-icon taps, row
 * clicks and focus all record that position in focusPosition, and the taps and clicks also report
 * it to the optional RouteCustomListener through onTypeClick.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;
import com.calnovex.online.bean.InfoListBean;

import java.util.List;

/**
 * 路线、标题、内容列表
 **/

public class RouteCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = "RouteCustomAdapter";
    Context mContext;
    private List<InfoListBean> mList;
    private RouteCustomListener listener;
    /**
     * Adapter position of the row last edited, clicked, tapped or focused; every holder type
     * writes it.
     */
    private int focusPosition = 0;
    /**
     * View type codes; getItemViewType returns 0 for any other item type, and 0 has no layout.
     */
    private int TITLE = 0x0101;
    private int CONTENT = 0x0102;
    private int IMAGE = 0x0103;

    /**
     * Set through setRouteCustomListener and may stay null; this adapter calls only onTypeClick,
     * with the row's adapter position.
     */
    public interface RouteCustomListener {
        void onTypeFocus(int pos, boolean hasFocus);

        void onTypeClick(int pos);
    }

    /**
     * The list is kept by reference and the text watchers change its beans in place, so the
     * caller's list holds the edited text.
     */
    public RouteCustomAdapter(List<InfoListBean> data, Context context) {
        mList = data;
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item with type 2 gives CONTENT (0x0102), which onCreateViewHolder maps to
        // item_add_route_content.
        if (mList.get(position).getType() == 1) {
            return TITLE;
        } else if (mList.get(position).getType() == 2) {
            return CONTENT;
        } else if (mList.get(position).getType() == 3) {
            return IMAGE;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TITLE) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_route_title, parent, false));
        } else if (viewType == CONTENT) {
            return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_route_content, parent, false));
        } else if (viewType == IMAGE) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_route_image, parent, false));
        }
        // Reached only when viewType is none of the three codes, that is, for the 0 that
        // getItemViewType returns for other item types.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, so each holder gets only the bind method for its own
        // layout; the image bind needs no position.
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.bind(mList.get(position), position);
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.bind(mList.get(position), position);
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            imageViewHolder.bind(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        EditText et_title;
        ImageView image_title_remove;

        public TitleViewHolder(View itemView) {
            super(itemView);
            image_title_remove = itemView.findViewById(R.id.image_title_remove);
            et_title = itemView.findViewById(R.id.et_title);
        }

        public void bind(InfoListBean bean, int position) {
            // The text is set before this bind's watcher is added, so loading the bean's text does
            // not fire that watcher.
            et_title.setText(bean.getDetail());
            et_title.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String context = s.toString();
                    // The bean is looked up again from mList at the current adapter position
                    // instead of using the bound bean, so the edit lands on whichever item the row
                    // shows now; this local bean hides the bind parameter.
                    focusPosition = getAdapterPosition();
                    InfoListBean bean = mList.get(focusPosition);
                    bean.setDetail(context);
                }
            });
            // An onTouch listener fires for every touch event (down, move, up), so only the up
            // event calls onTypeClick. Returning true consumes the gesture so the row's click
            // handling does not also run.
            image_title_remove.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeClick(focusPosition);
                        }
                    }
                    return true;
                }
            });
            // Tapping the row and tapping the remove icon both call onTypeClick with the same
            // position, so the listener cannot tell them apart.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            // Gaining focus only records the position; no listener is called, and losing focus
            // changes nothing.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                    }

                }
            });
        }
    }

    /**
     * Same wiring as the title row, for a text content item; its remove icon uses the same view id
     * as the title layout's.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        EditText et_content;
        ImageView image_title_remove;

        public ContentViewHolder(View itemView) {
            super(itemView);
            image_title_remove = itemView.findViewById(R.id.image_title_remove);
            et_content = itemView.findViewById(R.id.et_content);
        }

        public void bind(InfoListBean bean, int position) {
            et_content.setText(bean.getDetail());
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String context = s.toString();
                    // As in the title row, the position is updated even when the text is empty.
                    focusPosition = getAdapterPosition();
                    // Writes the text into the item the row currently shows, looked up by adapter
                    // position as in the title row.
                    InfoListBean bean = mList.get(focusPosition);
                    bean.setDetail(context);



                }
            });
            image_title_remove.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeClick(focusPosition);
                        }
                    }
                    return true;
                }
            });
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
                    }

                }
            });
        }
    }

    //图片
    class ImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * The remove icon and the image itself.
         */
        ImageView image_route_banner_remove, image_banner;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image_route_banner_remove = itemView.findViewById(R.id.image_route_banner_remove);
            image_banner = itemView.findViewById(R.id.image_banner);
        }

        /**
         * For image items, the bean's detail holds the string that Glide loads as the image.
         */
        public void bind(InfoListBean bean) {
            Log.e(TAG,"image_banner:"+bean);
            // Shows the default icon while loading and on failure; skipMemoryCache(true) keeps the
            // image out of Glide's memory cache, so every bind loads it again.
            Glide.with(mContext)
                    .load(bean.getDetail())
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .skipMemoryCache(true)
                    .into(image_banner);

            // As in the title row, this listener acts only on the up event and consumes the
            // gesture.
            image_route_banner_remove.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeClick(focusPosition);
                        }
                    }
                    return true;
                }
            });
            // As in the text rows, a row click also reports its position through onTypeClick.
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
                    }

                }
            });
        }
    }


    /**
     * Rows read the listener field only when an event fires, so rows that are already bound use
     * whichever listener was set last.
     */
    public void setRouteCustomListener(RouteCustomListener listener) {
        this.listener = listener;
    }
}
