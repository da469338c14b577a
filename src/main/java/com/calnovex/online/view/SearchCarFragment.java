package com.calnovex.online.view;

/**
 * 选择车系页的搜索结果：与城市搜索相同，按车系名称匹配，点击后通过 MeListener 回传车系名。
 */
public class SearchCarFragment extends SearchFragment {

    public interface MeListener extends SearchFragment.MeListener {
    }
}
