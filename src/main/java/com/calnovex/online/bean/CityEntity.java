package com.calnovex.online.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * One city of the city picker. The indexed list sorts and groups the cities by name.
 */
public class CityEntity implements IndexableEntity {

    /**
     * The same field serves as the shown name and as the key the indexed list sorts and groups by.
     */
    private String name;
    /**
     * Set by the indexed list to the pinyin of name.
     */
    private String pinyin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // The index field is name itself, so setting it replaces the city name.
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String toString() {
        return "CityEntity{" +
                "name='" + name + '\'' +
                ", pinyin='" + pinyin + '\'' +
                '}';
    }
}
