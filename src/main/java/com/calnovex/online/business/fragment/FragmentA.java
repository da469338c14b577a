/*
 * Placeholder screen that inflates fragment_a, does no setup in onInit, and hides both the title
 * bar and its back button.
 */
package com.calnovex.online.business.fragment;

import com.fast.frame.ui.activity.ContentView;
import com.calnovex.online.R;
import com.calnovex.online.ui.fragment.FragmentBind;

@ContentView(R.layout.fragment_a)
public class FragmentA extends FragmentBind {

    @Override
    protected void onInit() {

    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }
}
