/*
 * Maps animation progress through a tangent curve that moves fast at both ends and slowly through
 * the middle.
 */
package com.calnovex.online.ui.danmu;

import android.view.animation.Interpolator;

public class DecelerateAccelerateInterpolator implements Interpolator {

    /**
     * An input of 0 gives 0, 0.5 gives 0.5 and 1 gives 1.
     */
    @Override
    public float getInterpolation(float input) {
        // tan over -PI/4..PI/4, mapped to 0..1
        return (float) Math.tan(((input * 2f - 1f) / 4f * Math.PI)) / 2f + 0.5f
                ;
    }
}
