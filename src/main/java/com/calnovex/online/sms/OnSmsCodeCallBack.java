/*
 * No-op start, tick, finish and cancel hooks, typed to a TextView subclass T.
 */
package com.calnovex.online.sms;

import android.widget.TextView;

public class OnSmsCodeCallBack<T extends TextView> {
    public void onStart() {
    }
    ;

    public void onTick(T view, long time) {
    }
    public void onFinish(T view) {}
    public void onCancel() {
    }
}
