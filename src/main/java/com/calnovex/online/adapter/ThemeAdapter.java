/*
 * Shows a list of strings as toggle buttons for picking several themes at once. Selection lives in
 * clickMap, keyed by adapter position. A click flips that row's entry and its colours, then hands
 * the whole map to the optional MeListener. Because the keys are positions and not the strings, a
 * selection stays with its slot if the list is reordered or replaced.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;

import java.util.HashMap;
import java.util.List;

/**
 * @Description:主题多选列表
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {
    private List<String> mNameList;
    Context mContext;
    private final String TAG = "ThemeAdapter";
    /**
     * Holds only rows clicked at least once: a missing key means not selected, and an entry
     * switched back to false stays in the map.
     */
    private HashMap<Integer, Boolean> clickMap;
    /**
     * Static, so every ThemeAdapter shares it; both click and focus overwrite it with the current
     * adapter position.
     */
    private static int focusPosition = 0;
    private MeListener listener;

    //构造器Adapter
    public ThemeAdapter(List<String> list, Context mContext) {
        this.mNameList = list;
        this.mContext = mContext;
        clickMap = new HashMap<>();
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_checkbox, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(mNameList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView button_theme;
        RelativeLayout rl_theme_main;

        public ViewHolder(View itemView) {
            super(itemView);
            button_theme = itemView.findViewById(R.id.button_theme);
            rl_theme_main = itemView.findViewById(R.id.rl_theme_main);
        }

        /**
         * Background and text colour are applied from clickMap on bind and changed again on click.
         */
        void bind(final String name, final int position) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    Log.e(TAG, "onClick" + focusPosition + ",position:" + position);

                    // The null check comes first because unboxing a missing entry would throw.
                    // Example: the first click on row 2 finds no key, reads false and stores true;
                    // a second click reads true and stores false.
                    boolean isClick = clickMap.get(focusPosition) == null ? false : clickMap.get(focusPosition);
                    if (isClick) {
                        clickMap.put(focusPosition, false);
                        rl_theme_main.setBackground(mContext.getResources().getDrawable(R.drawable.radio_no_focus));
                        button_theme.setTextColor(mContext.getResources().getColor(R.color.black));
                    } else {
                        clickMap.put(focusPosition, true);
                        rl_theme_main.setBackground(mContext.getResources().getDrawable(R.drawable.radio_focus));
                        button_theme.setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                    if (listener != null) {
                        // The listener gets the adapter's own map object, so its contents keep
                        // changing with later clicks instead of staying as they were at this call.
                        listener.onTypeClick(clickMap);
                    }

                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, final boolean hasFocus) {
                    Log.e(TAG, "onFocusChange" + hasFocus + ",position:" + position);

                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });
            // Boolean.TRUE.equals treats both a missing key and false as unselected, without
            // unboxing.
            boolean isSelected = Boolean.TRUE.equals(clickMap.get(position));
            rl_theme_main.setBackground(mContext.getResources().getDrawable(isSelected ? R.drawable.radio_focus : R.drawable.radio_no_focus));
            // The name and text colour are set only when the text view was found in the layout,
            // while the background is set either way.
            if (button_theme != null) {

                button_theme.setText(name);
                button_theme.setTextColor(mContext.getResources().getColor(isSelected ? R.color.white : R.color.black));

            }
        }

    }

    public interface MeListener {
        void onTypeClick(HashMap<Integer, Boolean> clickMap);

        void onTypeFocus(int position, boolean hasFocus);
    }

    /**
     * With null both callbacks stop, but selection still toggles and repaints.
     */
    public void setMeListener(MeListener listener) {
        this.listener = listener;
    }

}
