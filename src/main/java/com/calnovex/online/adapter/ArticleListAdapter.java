/*
 * Binds a list of article beans into home-page article rows, each showing a trimmed creation time,
 * title, source label and thumbnail. RecyclerView calls onCreateViewHolder to inflate a row, then
 * onBindViewHolder hands the bean at that position to ViewHolder.bind, which fills the views and
 * installs click and focus listeners. A click reports the row's position and article id to the
 * optional ArticleListListener, then opens the article's detail URL through WebRouter.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;
import com.calnovex.online.bean.ArticleBean;
import com.calnovex.online.webview.WebRouter;

import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ViewHolder> {
    private final String TAG = "ArticleListAdapter";

    Context mContext;
    private List<ArticleBean> mNameList;
    /**
     * Last clicked or focused adapter position, written by the row listeners; it starts at 0.
     */
    private int focusPosition = 0;

    public ArticleListAdapter(List<ArticleBean> list, Context context) {
        this.mNameList = list;
        this.mContext = context;
    }

    /**
     * Only the list reference is swapped and no notify call is made, so the caller has to notify
     * the adapter before the RecyclerView shows the new rows.
     */
    public void setData(List<ArticleBean> mNameList) {
        this.mNameList = mNameList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_article_son, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mNameList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return mNameList == null ? 0 : mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_article_content;
        TextView tv_source;
        ImageView image_article;
        TextView tv_article_time;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_article_content = itemView.findViewById(R.id.tv_article_content);
            tv_source = itemView.findViewById(R.id.tv_source);
            image_article = itemView.findViewById(R.id.image_article);
            tv_article_time = itemView.findViewById(R.id.tv_article_time);
        }


        void bind(ArticleBean bean) {
            String time = bean.getCreateTime();
            try {
                // Keeps the first 11 characters of the creation time; if the time is null or
                // shorter, the exception is caught and printed and the view keeps whatever text it
                // already had.
                tv_article_time.setText(time.substring(0, 11));
            } catch (Exception e) {
                e.printStackTrace();
            }

            tv_article_content.setText(bean.getTitle());
            tv_source.setText("文章来自" + bean.getSource());

            // The default icon shows while loading and on failure, and skipping the memory cache
            // makes every bind load again from Glide's disk cache or the network.
            Glide.with(mContext)
                    .load(bean.getThumbImg())
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .skipMemoryCache(true) //跳过内存缓存
                    .into(image_article);

            // Listeners are replaced on every bind so that they capture the bean now shown in this
            // recycled row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("okhttp", "bean:" + bean);
                    // getAdapterPosition is read at click time, so it stays correct after rows
                    // above are inserted or removed, unlike the position passed to bind.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition, bean.getId());
                    }

                    // Navigation runs after the listener call and also runs when no listener is
                    // set.
                    WebRouter.url(bean.getDetailUrl(), bean.getTitle(),bean.getThumbImg(),true)
                            .jump(mContext);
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
     * Optional callback; while it is null, a click only navigates.
     */
    private ArticleListListener listener;

    public void setArticleListListener(ArticleListListener listener) {
        this.listener = listener;
    }

    public interface ArticleListListener {
        void onTypeClick(int position, String type);

        void onTypeFocus(int position, boolean onFocus);
    }
}
