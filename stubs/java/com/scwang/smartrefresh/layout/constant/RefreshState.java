// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry:
// the states the stand-in layout passes through and reports to its header and footer.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum has more states, such as TwoLevel.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
