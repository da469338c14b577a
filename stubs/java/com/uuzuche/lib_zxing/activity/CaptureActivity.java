// Stand-in for the zxing scanner library (com.uuzuche.lib_zxing), not served by any registry: there is
// no camera to scan with here, so this screen closes at once with RESULT_CANCELED and no scan result.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
