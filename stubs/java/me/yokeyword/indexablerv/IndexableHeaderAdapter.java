// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), not served by any registry:
// rows shown above the indexed groups: an optional title row (indexTitle, drawn with the main
// adapter's title holder) and one row per data item, made and bound by the subclass.
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableHeaderAdapter<T> {
    private final String index;
    private final String indexTitle;
    private final List<T> datas;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    /** View type of this header's rows; must differ between headers. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    String getIndexTitle() {
        return indexTitle;
    }

    List<T> getDatas() {
        return datas;
    }
}
