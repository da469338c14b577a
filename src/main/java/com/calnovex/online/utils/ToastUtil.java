/*
 * Shows short toasts through one static Toast and updates its text rather than creating a new one,
 * so repeated calls replace the visible message.
 */
package com.calnovex.online.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast = null;

    public static Toast showShort(Context context, CharSequence text) {
        // Only the first call's context is used; later contexts are ignored.
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
        return toast;
    }
}
