// Stand-in for LoadSir (com.kingja.loadsir), not served by any registry: a change applied to a
// state's view (e.g. its message) through LoadService#setCallBack.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
