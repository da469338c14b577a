// Stand-in for the Aliyun carrier one-key login SDK (com.mobile.auth.gatewayauth.ui), not served by
// any registry: the hook for a custom layout on the login page. There is no login page here, so
// onViewCreated is never called and findViewById finds nothing.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return null;
    }
}
