// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry:
// what the layout asks of a header or footer view.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Lacks the library's spinner style, color, moving and animation callbacks.
 */
public interface RefreshInternal {
    /** The view the layout places above (header) or below (footer) its content. */
    View getView();

    /** Called when a refresh or load ends; returns how long (ms) the finish text is meant to stay. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    /** Called on every state change of the layout. */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
