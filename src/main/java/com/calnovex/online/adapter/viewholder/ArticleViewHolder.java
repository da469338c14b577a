/*
 * Holds a row that contains its own vertical list of articles, backed by an inner
 * ArticleListAdapter over the given ArticleBean list. updateArticleAdapter chooses between
 * first-time setup through initArticleAdapter and handing new data to the existing adapter. bind
 * adds click and focus handlers to the outer row. A click forwards the current adapter position to
 * the listener set through setBoutiqueRouteListener, while gaining focus only records that
 * position in focusPosition.
 */
package com.calnovex.online.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.adapter.ArticleListAdapter;
import com.calnovex.online.bean.ArticleBean;

import java.util.List;

public class ArticleViewHolder extends RecyclerView.ViewHolder {
    private ArticleViewHolder.BoutiqueRouteListener listener;

    RecyclerView rvBoutiqueRoute;
    private int focusPosition = 0;
    ArticleListAdapter articleListAdapter;

    public ArticleViewHolder(View itemView) {
        super(itemView);
        rvBoutiqueRoute = itemView.findViewById(R.id.rv_article_hot);
    }

    public void initArticleAdapter(List<ArticleBean> list, Context context) {
        articleListAdapter = new ArticleListAdapter(list, context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Setting every item animation duration to zero makes inserts, changes, moves and removals
        // appear at once instead of animating.
        rvBoutiqueRoute.getItemAnimator().setAddDuration(0);
        rvBoutiqueRoute.getItemAnimator().setChangeDuration(0);
        rvBoutiqueRoute.getItemAnimator().setMoveDuration(0);
        rvBoutiqueRoute.getItemAnimator().setRemoveDuration(0);
        // The layout manager is attached before the adapter, so the inner list can lay out rows as
        // soon as the adapter supplies them.
        rvBoutiqueRoute.setLayoutManager(linearLayoutManager);
        rvBoutiqueRoute.setAdapter(articleListAdapter);
    }
    /**
     * Builds the adapter on the first call; later calls hand the full new list to setData and
     * announce a full data change so every row is redrawn.
     */
    public void updateArticleAdapter(List<ArticleBean> list, Context context) {
        if(articleListAdapter!=null){
            articleListAdapter.setData(list);
            articleListAdapter.notifyDataSetChanged();
        }else {
            initArticleAdapter(list,context);
        }
    }
    public void bind() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so a moved or rebound row reports its
                // current index; it is NO_POSITION (-1) if the row is no longer in the adapter.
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
                    // Only gaining focus updates focusPosition; losing focus leaves the last
                    // focused index in place.
                    focusPosition = getAdapterPosition();
                }
            }
        });
    }

    public void setBoutiqueRouteListener(ArticleViewHolder.BoutiqueRouteListener listener) {
        this.listener = listener;
    }

    public interface BoutiqueRouteListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }
}
