/*
 * Shows scenic-spot search results as a list, one row per ScenicSpotBean with its name and its
 * first image. Each bind sets click and focus listeners that store the row's adapter position in
 * focusPosition and pass it to the registered MeListener. focusPosition is static, so every
 * instance of this adapter shares it. A bound row whose position matches it asks for focus, so the
 * last clicked or focused row (row 0 at first) takes focus again after a rebind.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;
import com.calnovex.online.bean.ScenicSpotBean;

import java.util.List;

public class SearchScenicSpotAdapter extends RecyclerView.Adapter<SearchScenicSpotAdapter.ViewHolder>
{
    private final String TAG = "SearchScenicSpotAdapter";
    Context mContext;
    /**
     * Static, so all instances read and write the same value; it starts at 0, which lets the first
     * row take focus when it is first bound.
     */
    private static int focusPosition = 0;
    private SearchScenicSpotAdapter.MeListener listener;
    private List<ScenicSpotBean> mNameList;


    public SearchScenicSpotAdapter(List<ScenicSpotBean> nameList, Context context)
    {
        mNameList = nameList;
        mContext = context;
        this.setHasStableIds(true);
    }

    /**
     * The item id is the position itself, so row 3 has id 3 whatever bean sits there.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_scenic_spot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView image_scenic_spot_bg;
        TextView text_scenic_spot_name;

        public ViewHolder(View itemView)
        {
            super(itemView);
            image_scenic_spot_bg = (ImageView) itemView.findViewById(R.id.image_scenic_spot_bg);
            text_scenic_spot_name = itemView.findViewById(R.id.text_scenic_spot_name);
        }

        void bind(ScenicSpotBean ScenicSpot, final int position)
        {
            List<String> list = ScenicSpot.getImagesList();
            text_scenic_spot_name.setText(ScenicSpot.getName());
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);

            // Only the first image is loaded; with a null or empty list the image view is not
            // touched in this bind.
            if (list != null)
            {
                if (list.size() > 0)
                {
                    // The default icon shows while loading and also replaces a failed load; the
                    // in-memory cache is skipped for these requests.
                    Glide.with(mContext)
                            .load(list.get(0))
                            .placeholder(R.mipmap.icon_default)
                            .error(R.mipmap.icon_default)
                            .skipMemoryCache(true)
                            .into(image_scenic_spot_bg);
                }

            }
            // Set again on every bind, replacing the listener from this view's previous bind, so a
            // click reports the row's current adapter position rather than the one it was bound
            // with.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    focusPosition = getAdapterPosition();
                    if (listener != null)
                    {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if (hasFocus)
                    {
                        focusPosition = getAdapterPosition();

                        if (listener != null)
                        {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });
            // Brings focus back to the row that last had it. For example, if row 2 was focused and
            // the list is bound again, only row 2 calls requestFocus.
            if (getAdapterPosition() == focusPosition)
            {
                itemView.requestFocus();
            }

        }
    }

    /**
     * Both callbacks receive adapter positions; in this adapter onTypeFocus is only called with
     * isFocus true.
     */
    public interface MeListener
    {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean isFocus);
    }

    public void setMeListener(SearchScenicSpotAdapter.MeListener listener)
    {
        this.listener = listener;
    }
}
