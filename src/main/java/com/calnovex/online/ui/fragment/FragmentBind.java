/*
 * Base fragment that forwards title bar text and visibility changes to its host from activity().
 * It supplies defaults for the rest of IFragmentTitleBar: dark status bar font, no title bar
 * layout or text, and no custom title bar setup.
 */
package com.calnovex.online.ui.fragment;

import android.view.View;

import com.fast.frame.ui.activity.IFragmentTitleBar;
import com.fast.frame.ui.fragment.BaseLazyFragment;

/**
 * desc：onCustomTitleBar does nothing
 */

public abstract class FragmentBind extends BaseLazyFragment implements IFragmentTitleBar {

    @Override
   public void setTitleBarText(String title) {
        // When activity() returns null, the call is dropped.
        if (activity() != null) {
            activity().setTitleBarText(title);
        }
    }

    @Override
    public void switchTitleBar(boolean isShow) {
        if (activity() != null) {
            activity().switchTitleBar(isShow);
        }
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public int bindTitleBar() {
        return 0;
    }

    @Override
    public String bindTitleBarText() {
        return null;
    }

    @Override
    public int bindTitleBarTextRes() {
        return 0;
    }

    @Override
    public void onCustomTitleBar(View v) {
    }

}
