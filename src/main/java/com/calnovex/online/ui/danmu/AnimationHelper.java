/*
 * Builds a horizontal slide from x offset start to end whose duration grows with the distance
 * moved; it is paced by DecelerateAccelerateInterpolator and stays at its end position.
 */
package com.calnovex.online.ui.danmu;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {

    /**
     * 创建平移
     *
     * @param context
     * @param start
     * @param end
     * @return
     */
    public static Animation createTranslateAnim(Context context, int start, int end) {
        Animation translateAnimation = new TranslateAnimation(start, end
                , 0f, 0f);
        // The slide takes 3000 ms for each width returned by BarrageTools.getScreenWidth, so
        // moving half that width takes 1500 ms.
        translateAnimation.setDuration((long) (3000f *
                (Math.abs(end - start)) * 1.0f / BarrageTools.getScreenWidth(context)));
        translateAnimation.setInterpolator(new DecelerateAccelerateInterpolator());
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }
}
