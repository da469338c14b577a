// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), not served by any registry:
// a frame holding an AndroidX RecyclerView that lists the header adapters' rows (in the order
// added) and then the IndexableAdapter's groups, each a title row followed by its entities. A tap
// on an entity row reports (view, original position, list position, entity); a tap on a group
// title reports (view, list position, title). There is no side index bar.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IndexableLayout extends FrameLayout {
    private final RecyclerView recyclerView;
    private final List<IndexableHeaderAdapter> headerAdapters = new ArrayList<>();
    private final RealAdapter realAdapter = new RealAdapter();
    private IndexableAdapter<?> adapter;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Group titles scroll away with their rows; the library's layout also pins the current
        // group's title at the top of the list.
        recyclerView = new RecyclerView(context);
        recyclerView.setVerticalScrollBarEnabled(false);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (this.adapter != null) {
            this.adapter.setOnDataChanged(null);
        }
        this.adapter = adapter;
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                realAdapter.rebuild();
            }
        });
        realAdapter.rebuild();
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(realAdapter);
        }
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> headerAdapter) {
        headerAdapters.add(headerAdapter);
        realAdapter.rebuild();
    }

    /** Groups are always ordered by letter, and entities kept in their given order (mode 0). */
    public void setCompareMode(int mode) {
    }

    /** The letter overlay belongs to the side index bar, which the stand-in does not have. */
    public void setOverlayStyle_Center() {
    }

    /** One list row: a title (header or group) or content (header datum or entity). */
    private static class Row {
        final IndexableHeaderAdapter header;
        final Object datum;
        final EntityWrapper<?> wrapper;
        final String title;
        final int viewType;

        Row(IndexableHeaderAdapter header, Object datum, EntityWrapper<?> wrapper, String title, int viewType) {
            this.header = header;
            this.datum = datum;
            this.wrapper = wrapper;
            this.title = title;
            this.viewType = viewType;
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Row> rows = new ArrayList<>();

        void rebuild() {
            rows.clear();
            for (IndexableHeaderAdapter header : headerAdapters) {
                if (header.getIndexTitle() != null) {
                    rows.add(new Row(null, null, null, header.getIndexTitle(), EntityWrapper.TYPE_TITLE));
                }
                for (Object datum : header.getDatas()) {
                    rows.add(new Row(header, datum, null, null, header.getItemViewType()));
                }
            }
            if (adapter != null) {
                for (EntityWrapper<?> wrapper : adapter.getWrappers()) {
                    rows.add(new Row(null, wrapper.getData(), wrapper, wrapper.getIndexTitle(), wrapper.getItemType()));
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).viewType;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder;
            if (viewType == EntityWrapper.TYPE_TITLE) {
                holder = adapter.onCreateTitleViewHolder(parent);
            } else if (viewType == EntityWrapper.TYPE_CONTENT) {
                holder = adapter.onCreateContentViewHolder(parent);
            } else {
                IndexableHeaderAdapter header = null;
                for (IndexableHeaderAdapter h : headerAdapters) {
                    if (h.getItemViewType() == viewType) {
                        header = h;
                        break;
                    }
                }
                return header.onCreateContentViewHolder(parent);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || adapter == null) {
                        return;
                    }
                    Row row = rows.get(position);
                    if (row.viewType == EntityWrapper.TYPE_TITLE) {
                        IndexableAdapter.OnItemTitleClickListener listener = adapter.getTitleClickListener();
                        if (listener != null) {
                            listener.onItemClick(v, position, row.title);
                        }
                    } else {
                        IndexableAdapter.OnItemContentClickListener listener = adapter.getContentClickListener();
                        if (listener != null) {
                            listener.onItemClick(v, row.wrapper.getOriginalPosition(), position, row.datum);
                        }
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.viewType == EntityWrapper.TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.viewType == EntityWrapper.TYPE_CONTENT) {
                ((IndexableAdapter) adapter).onBindContentViewHolder(holder, (IndexableEntity) row.datum);
            } else {
                row.header.onBindContentViewHolder(holder, row.datum);
            }
        }
    }
}
