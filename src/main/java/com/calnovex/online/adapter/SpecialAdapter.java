/*
 * Shows each ShoppingCollectionBean as a cover image row. On click it reports the row to the
 * optional ArticleListListener and then acts on the bean's url. A url beginning with http opens
 * through WebRouter, and any other non-empty value starts SpecialActivity with the bean's
 * collection code. An empty or null url does nothing beyond the callback. Focus changes only
 * update focusPosition, which here belongs to each instance.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;
import com.calnovex.online.activity.good.SpecialActivity;
import com.calnovex.online.bean.ShoppingCollectionBean;
import com.calnovex.online.webview.WebRouter;

import java.util.List;

/**
 * @Description:专题列表
 */
public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.ViewHolder> {
    private List<ShoppingCollectionBean> mNameList;
    Context mContext;
    private final String TAG = "SpecialAdapter";
    /**
     * Per-instance adapter position of the last row clicked or focused.
     */
    private int focusPosition = 0;
    private ArticleListListener listener;

    //构造器Adapter
    public SpecialAdapter(List<ShoppingCollectionBean> list, Context mContext) {
        this.mNameList = list;
        this.mContext = mContext;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_special, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(mNameList.get(position));
    }

    @Override
    public int getItemCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_shop_cover;

        public ViewHolder(View itemView) {
            super(itemView);
            image_shop_cover = itemView.findViewById(R.id.image_shop_cover);
        }

        void bind(final ShoppingCollectionBean bean) {
            // Covers use the long default image both as placeholder and as error image, and
            // skipMemoryCache keeps each bind from reusing a decoded copy held in memory.
            Glide.with(mContext)
                    .load(bean.getCover())
                    .placeholder(R.mipmap.icon_default_long)
                    .error(R.mipmap.icon_default_long)
                    .skipMemoryCache(true)
                    .into(image_shop_cover);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("okhttp","bean:"+bean);
                    focusPosition = getAdapterPosition();
                    // The callback runs before any navigation starts, and it runs even when the
                    // url turns out to be empty.
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                    String url = bean.getUrl();
                    if (!TextUtils.isEmpty(url)) {

                        // The prefix test is case-sensitive and also accepts https, so any web
                        // address takes this branch, while other values fall through to the native
                        // special page.
                        if (url.startsWith("http")) {
                            WebRouter.url(url, null, null, false).jump(mContext);

                        } else {


                            Intent intent = new Intent(mContext, SpecialActivity.class);
                            // The activity gets the bean's collection code under the key
                            // specialId, not the url itself.
                            intent.putExtra("specialId", bean.getCollectionCode());
                            mContext.startActivity(intent);
                        }
                    }

                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, final boolean hasFocus) {

                    // Only gaining focus updates focusPosition; losing it changes nothing.
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                    }
                }
            });
        }
    }


    public interface ArticleListListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }

    /**
     * Replaces any earlier listener; with null the click callback stops but navigation still
     * happens.
     */
    public void setArticleListListener(ArticleListListener listener) {
        this.listener = listener;
    }

}
