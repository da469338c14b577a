// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry:
// the default boundary check, from the content view's own vertical scroll range.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

public class ScrollBoundaryDeciderAdapter implements ScrollBoundaryDecider {

    /** True when there is no content or it cannot scroll further up. */
    @Override
    public boolean canRefresh(View content) {
        return content == null || !content.canScrollVertically(-1);
    }

    /** True when there is no content or it cannot scroll further down. */
    @Override
    public boolean canLoadMore(View content) {
        return content == null || !content.canScrollVertically(1);
    }
}
