// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), not served by any registry:
// one row of the indexed list: a group title, or an entity with its place in the original list.
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {
    static final int TYPE_TITLE = Integer.MAX_VALUE;
    static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private final String index;
    private final T data;
    private final int originalPosition;
    private final int itemType;

    EntityWrapper(String index, T data, int originalPosition, int itemType) {
        this.index = index;
        this.data = data;
        this.originalPosition = originalPosition;
        this.itemType = itemType;
    }

    /** The group letter ("A".."Z" or "#"). */
    public String getIndex() {
        return index;
    }

    /** The title shown for the group; the same as the index. */
    public String getIndexTitle() {
        return index;
    }

    /** The entity, or null for a title row. */
    public T getData() {
        return data;
    }

    /** Position in the list given to setDatas, or -1 for a title row. */
    public int getOriginalPosition() {
        return originalPosition;
    }

    public int getItemType() {
        return itemType;
    }
}
