/*
 * Shows a short progress screen: progressBar is animated linearly from 0 to 100 over a random 1000
 * to 2000 ms, playing once. When the animation reaches 100, it sets the activity result. Pressing
 * back cancels the animation first, so the result is not set after the user has left.
 */
package com.calnovex.online.business.fragment;

import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.calnovex.online.router.IntentBuilder;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.utils.RandomUtils;
import com.calnovex.online.R;
import com.calnovex.online.ui.fragment.FragmentBind;

@ContentView(R.layout.fragment_to_third)
public class FragmentToThird extends FragmentBind {
    ValueAnimator  animator;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onInit() {
        // Animated values map directly to progress, and the int cast truncates, so 57.8 shows as
        // 57.
        animator = ValueAnimator.ofFloat(0f, 100f);
        animator.setInterpolator(new LinearInterpolator());
        // Each opening picks a new duration between 1000 and 2000 ms, so the screen's length
        // varies.
        animator.setDuration(RandomUtils.getRandom(1000, 2000));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                progressBar.setProgress((int) value);
                progressBar.setSecondaryProgress((int) value);
                // The end value 100 is reached on the last frame of a full run. cancel() stops at
                // the current value, so a cancelled run never sets the result.
                if (value == 100f) {
                    IntentBuilder.builder(activity()).setResult();
                }
            }
        });
        //设置循环次数
        animator.setRepeatCount(0);
        animator.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Cancelling before super handles back keeps the update listener from setting the
            // result after the user has left.
            animator.cancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }
}
