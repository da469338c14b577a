/*
 * Callback contract for passing an activity result's codes and intent.
 */
package com.calnovex.online.router;

import android.content.Intent;

public interface OnActivityResultListener {

    void onReceiveResult(int requestCode, int resultCode, Intent data);

}
