// Stand-in for AMap navigation SDK (com.amap.api.navi.AmapNaviPage), not served by any registry: the
// SDK's own route/navigation screen renders natively and cannot run here, so showing it only logs.
package com.amap.api.navi;

import android.content.Context;
import android.util.Log;

public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Log.i("AmapNaviPage", "导航页面不可用");
    }
}
