/*
 * Hosts FragmentMessage in the fl_content container of a shared layout, with the activity's own
 * title bar hidden.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;

import com.calnovex.online.R;
import com.calnovex.online.business.fragment.FragmentMessage;
import com.calnovex.online.ui.ActivityCommon;
import com.fast.frame.ui.activity.ContentView;

/**
 * 消息：显示FragmentMessage
 */
@ContentView(R.layout.activity_bind_fragment)
public class ActivityMessage extends ActivityCommon {

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        // A FragmentMessage is created only on a fresh start. When savedInstanceState is present
        // the activity is being recreated, and the system restores its fragments from that state.
        if (savedInstanceState == null) {
            changeFragment(R.id.fl_content, new FragmentMessage());
        }
    }
}
