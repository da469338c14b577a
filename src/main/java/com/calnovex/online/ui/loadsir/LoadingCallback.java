/*
 * Loading state page for LoadSir that inflates the loading layout and tints its progress bar with
 * the app color.
 */
package com.calnovex.online.ui.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.fast.library.utils.UIUtils;
import com.calnovex.online.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.load_sir_loading;
    }


    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        //视图状态发生变化时此方法被调用
        ProgressBar progressBar = view.findViewById(R.id.cpv_loading);
        // Tinting happens here because the progress bar exists only after the layout has been
        // inflated.
        UIUtils.setProgressBarColor(progressBar,R.color.app);

    }
}
