/*
 * Empty-list state page for LoadSir that reuses the HTTP error layout and, once the view is
 * inflated, replaces its status text with the empty-list string.
 */
package com.calnovex.online.ui.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fast.library.tools.ViewTools;
import com.calnovex.online.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.load_sir_http_error;
    }


    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        TextView mTvErrorState=view.findViewById(R.id.tv_error_state);
        ViewTools.setText(mTvErrorState,R.string.str_empty_list);
    }

}
