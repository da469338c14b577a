/*
 * Models a special as a two-level list: SpecialBean holds categories, and each CategoriesBean
 * holds a name and its GoodDetailBean items, in the order the response lists them.
 */
package com.calnovex.online.bean;

import java.util.List;

/**
 * Detail of a shop special: its categories, each with its items.
 */
public class SpecialBean {

    private List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    @Override
    public String toString() {
        return "SpecialBean{" +
                "categories=" + categories +
                '}';
    }

    public static class CategoriesBean {

        private String name;
        /**
         * May be null or empty for a category with no items, so callers check before listing them.
         */
        private List<GoodDetailBean> items;

        public String getName() {
            return name;
        }

        public List<GoodDetailBean> getItems() {
            return items;
        }

        @Override
        public String toString() {
            return "CategoriesBean{" +
                    "name='" + name + '\'' +
                    ", items=" + items +
                    '}';
        }
    }
}
