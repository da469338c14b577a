/*
 * On builds where BuildConfig.isOnline is false, shows "V" plus the app's version name in the
 * tv_beta view found under the given view. Online builds leave that view untouched.
 */
package com.calnovex.online.business.logic;

import android.view.View;
import android.widget.TextView;

import com.fast.library.tools.ViewTools;
import com.fast.library.utils.AndroidInfoUtils;
import com.calnovex.online.BuildConfig;
import com.calnovex.online.R;

public class DebugHelper {
    private TextView tvBeta;

    public static void init(View view) {
        if (!BuildConfig.isOnline) {
            new DebugHelper(view).setBetaText();
        }
    }

    private DebugHelper(View view) {
        this.tvBeta = ViewTools.find(view, R.id.tv_beta);
    }

    private void setBetaText() {
        ViewTools.setText(tvBeta, "V" + AndroidInfoUtils.versionName());
        ViewTools.VISIBLE(tvBeta);
    }
}
