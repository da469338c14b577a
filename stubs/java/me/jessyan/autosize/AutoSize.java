// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by any registry. The app never
// sets a design size, so there is no density to convert to: the call leaves the display as it is.
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
    }
}
