// Stand-in for the Aliyun carrier one-key login SDK (com.mobile.auth.gatewayauth.ui), not served by
// any registry: the hook for the app's custom layout on the login page. The page inflates the layout,
// attaches it here and calls onViewCreated; findViewById then looks inside it.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    private View rootView;

    public abstract void onViewCreated(View view);

    public void setRootView(View view) {
        this.rootView = view;
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
