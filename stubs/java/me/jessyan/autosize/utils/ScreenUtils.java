// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by any registry.
package me.jessyan.autosize.utils;

import android.view.View;

public class ScreenUtils {

    /** The view's top-left corner on the screen, {x, y}; {0, 0} for a null view. */
    public static int[] getViewScreenLocation(View view) {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return location;
    }
}
