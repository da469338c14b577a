// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry:
// a view usable as the pull-up footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows or clears the no-more-data state; returns true when the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
