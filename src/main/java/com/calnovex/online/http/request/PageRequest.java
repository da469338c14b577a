/*
 * Tracks a one-based page number for paged list requests. Callers reset it with firstPage, advance
 * with nextPage before loading more, and call rollBack if that load fails. hasMore decides from
 * the returned list whether another page may exist, and add sends the current page with the fixed
 * page size as integer parameters.
 */
package com.calnovex.online.http.request;

import com.calnovex.online.http.CommonRequest;
import com.fast.library.http.RequestParams;

import java.util.List;

/**
 * 分页请求：page从1开始，每页PAGE_SIZE条
 */
public class PageRequest extends CommonRequest {

    public static final int PAGE_SIZE = 10;

    private int page = 1;

    /**
     * 回到第一页
     */
    public void firstPage() {
        page = 1;
    }

    /**
     * 翻到下一页
     */
    public void nextPage() {
        page++;
    }

    /**
     * 下一页请求失败时退回上一页
     */
    public void rollBack() {
        // The guard keeps the page at 1 or above, so a rollback on the first page changes nothing.
        if (page > 1) {
            page--;
        }
    }

    /**
     * 返回条数满一页时认为还有更多
     */
    public boolean hasMore(List<?> list) {
        // A full page means more may exist. With PAGE_SIZE 10, a 10-item list gives true, 9 items
        // give false and null gives false. A last page of exactly 10 items still gives true, so
        // one more request is needed to reach the end.
        return list != null && list.size() >= PAGE_SIZE;
    }

    @Override
    public void add(RequestParams params) {
        addIntParams("page", page);
        addIntParams("pageSize", PAGE_SIZE);
    }
}
