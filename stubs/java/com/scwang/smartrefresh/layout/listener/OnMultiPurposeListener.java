// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry:
// one listener for both refresh and load-more (the header/footer motion callbacks are left out).
package com.scwang.smartrefresh.layout.listener;

public interface OnMultiPurposeListener extends OnRefreshListener, OnLoadMoreListener {
}
