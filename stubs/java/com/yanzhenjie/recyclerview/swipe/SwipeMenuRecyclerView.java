// Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe), not served for AndroidX:
// an AndroidX RecyclerView whose adapter is wrapped to add footer views after the items, with
// item click/long-click listeners (positions exclude header views) and load-more: scrolling to
// the end calls the LoadMoreListener (auto load-more) or asks the LoadMoreView to wait for a tap,
// once loadMoreFinish has said there is more data. No swipe menus: the app defines none.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final List<View> mFooterViews = new ArrayList<>();
    private AdapterWrapper mAdapterWrapper;
    private SwipeItemClickListener mSwipeItemClickListener;
    private SwipeItemLongClickListener mSwipeItemLongClickListener;

    private boolean isLoadMore = false;
    private boolean isAutoLoadMore = true;
    private boolean isLoadError = false;
    private boolean isDataEmpty = true;
    private boolean isMoreData = false;
    private LoadMoreView mLoadMoreView;
    private LoadMoreListener mLoadMoreListener;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeItemClickListener(SwipeItemClickListener itemClickListener) {
        mSwipeItemClickListener = itemClickListener;
    }

    public void setSwipeItemLongClickListener(SwipeItemLongClickListener itemLongClickListener) {
        mSwipeItemLongClickListener = itemLongClickListener;
    }

    /** Adds a view after the items; it may come before or after setAdapter. */
    public void addFooterView(View view) {
        mFooterViews.add(view);
        if (mAdapterWrapper != null) {
            mAdapterWrapper.notifyItemInserted(mAdapterWrapper.getItemCount() - 1);
        }
    }

    /** Wraps the adapter; getAdapter() then returns the wrapper. */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (mAdapterWrapper != null) {
            mAdapterWrapper.release();
            mAdapterWrapper = null;
        }
        if (adapter != null) {
            mAdapterWrapper = new AdapterWrapper(adapter);
        }
        super.setAdapter(mAdapterWrapper);
    }

    // ------------------------------------------------------------------ load more

    public void setAutoLoadMore(boolean autoLoadMore) {
        isAutoLoadMore = autoLoadMore;
    }

    /**
     * This stub has no useDefaultLoadMore, the library's shortcut that adds a default footer and
     * sets it here, so a load-more view must be added with addFooterView and set here by hand.
     */
    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    /** Ends a load; with hasMore, reaching the end again loads the next page. */
    public final void loadMoreFinish(boolean dataEmpty, boolean hasMore) {
        isLoadMore = false;
        isLoadError = false;
        isDataEmpty = dataEmpty;
        isMoreData = hasMore;
        if (mLoadMoreView != null) {
            mLoadMoreView.onLoadFinish(dataEmpty, hasMore);
        }
    }

    /** Ends a load with an error; no load starts on scrolling until the next loadMoreFinish. */
    public void loadMoreError(int errorCode, String errorMessage) {
        isLoadMore = false;
        isLoadError = true;
        if (mLoadMoreView != null) {
            mLoadMoreView.onLoadError(errorCode, errorMessage);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && !canScrollVertically(1)) {
            dispatchLoadMore();
        }
    }

    private void dispatchLoadMore() {
        if (isLoadError) {
            return;
        }
        if (!isAutoLoadMore) {
            if (mLoadMoreView != null) {
                mLoadMoreView.onWaitToLoadMore(mLoadMoreListener);
            }
        } else {
            if (isLoadMore || isDataEmpty || !isMoreData) {
                return;
            }
            isLoadMore = true;
            if (mLoadMoreView != null) {
                mLoadMoreView.onLoading();
            }
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        }
    }

    public interface LoadMoreView {
        void onLoading();

        void onLoadFinish(boolean dataEmpty, boolean hasMore);

        void onWaitToLoadMore(LoadMoreListener loadMoreListener);

        void onLoadError(int errorCode, String errorMessage);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    // ------------------------------------------------------------------ adapter wrapper

    @SuppressWarnings({"rawtypes", "unchecked"})
    private class AdapterWrapper extends Adapter<ViewHolder> {
        private final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        };

        AdapterWrapper(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        // Every position below the inner adapter's count is an item, because this stub has no
        // header views. The library's addHeaderView puts views before the items and shifts item
        // positions by their count.
        private boolean isFooter(int position) {
            return position >= inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + mFooterViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooter(position)) {
                return BASE_ITEM_TYPE_FOOTER + position - inner.getItemCount();
            }
            return inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int footer = viewType - BASE_ITEM_TYPE_FOOTER;
            if (footer >= 0 && footer < mFooterViews.size()) {
                return new ViewHolder(mFooterViews.get(footer)) {
                };
            }
            final ViewHolder holder = inner.onCreateViewHolder(parent, viewType);
            if (mSwipeItemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position != NO_POSITION) {
                            mSwipeItemClickListener.onItemClick(v, position);
                        }
                    }
                });
            }
            if (mSwipeItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position != NO_POSITION) {
                            mSwipeItemLongClickListener.onItemLongClick(v, position);
                        }
                        return true;
                    }
                });
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!isFooter(position)) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!isFooter(position)) {
                inner.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager glm = (GridLayoutManager) lm;
                final GridLayoutManager.SpanSizeLookup original = glm.getSpanSizeLookup();
                glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (isFooter(position)) {
                            return glm.getSpanCount();
                        }
                        return original != null ? original.getSpanSize(position) : 1;
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!isFooterHolder(holder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!isFooterHolder(holder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!isFooterHolder(holder)) {
                inner.onViewRecycled(holder);
            }
        }

        private boolean isFooterHolder(ViewHolder holder) {
            return holder.getItemViewType() >= BASE_ITEM_TYPE_FOOTER
                    && holder.getItemViewType() < BASE_ITEM_TYPE_FOOTER + mFooterViews.size();
        }
    }
}
