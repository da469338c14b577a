// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), not served by any registry:
// the app's part of the indexed list: it makes and binds the title rows and the entity rows.
// setDatas groups the entities by the first letter of getFieldIndexBy() (upper-cased; anything
// not a Latin letter goes under "#"), groups in A-Z order with "#" last, entities in their given
// order within a group, then shows them and calls the callback.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    private List<EntityWrapper<T>> wrappers = new ArrayList<>();
    private OnItemContentClickListener<T> contentClickListener;
    private OnItemTitleClickListener titleClickListener;
    private Runnable onDataChanged;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        TreeMap<String, List<EntityWrapper<T>>> groups = new TreeMap<>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                T entity = datas.get(i);
                String field = entity.getFieldIndexBy();
                entity.setFieldPinyinIndexBy(field);
                // No pinyin is made, so a field starting with a Chinese character goes under #
                // here, where the library files it under the first letter of its pinyin.
                String index = indexOf(field);
                List<EntityWrapper<T>> group = groups.get(index);
                if (group == null) {
                    group = new ArrayList<>();
                    group.add(new EntityWrapper<T>(index, null, -1, EntityWrapper.TYPE_TITLE));
                    groups.put(index, group);
                }
                group.add(new EntityWrapper<>(index, entity, i, EntityWrapper.TYPE_CONTENT));
            }
        }
        List<EntityWrapper<T>> list = new ArrayList<>();
        for (String index : groups.keySet()) {
            if (!"#".equals(index)) {
                list.addAll(groups.get(index));
            }
        }
        if (groups.containsKey("#")) {
            list.addAll(groups.get("#"));
        }
        wrappers = list;
        if (onDataChanged != null) {
            onDataChanged.run();
        }
        if (callback != null) {
            callback.onFinished(list);
        }
    }

    private static String indexOf(String field) {
        if (field != null && field.length() > 0) {
            char c = Character.toUpperCase(field.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.contentClickListener = listener;
    }

    public void setOnItemTitleClickListener(OnItemTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    List<EntityWrapper<T>> getWrappers() {
        return wrappers;
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    OnItemContentClickListener<T> getContentClickListener() {
        return contentClickListener;
    }

    OnItemTitleClickListener getTitleClickListener() {
        return titleClickListener;
    }

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    public interface OnItemTitleClickListener {
        void onItemClick(View v, int currentPosition, String indexTitle);
    }
}
