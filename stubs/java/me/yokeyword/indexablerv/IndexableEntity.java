// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), not served by any registry:
// what a listed entity provides: the string it is indexed by.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The string whose first letter decides the entity's group. */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /**
     * Given the indexed string as it is (the stand-in does no pinyin conversion) when the data is
     * grouped.
     */
    void setFieldPinyinIndexBy(String pinyin);
}
