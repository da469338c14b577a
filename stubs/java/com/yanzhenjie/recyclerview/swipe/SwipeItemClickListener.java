// Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe), not served for AndroidX.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {
    /** position is the adapter position less the header views. */
    void onItemClick(View itemView, int position);
}
