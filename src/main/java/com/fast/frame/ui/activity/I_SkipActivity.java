/*
 * Navigation contract. In FrameActivity, the skipActivity variants start the target and finish the
 * caller, while the showActivity variants only start it, optionally with extras or for a result.
 */
package com.fast.frame.ui.activity;

import android.content.Intent;
import android.os.Bundle;

public interface I_SkipActivity {
    void skipActivity(Class<?> targetActivity);
    void skipActivity(Class<?> targetActivity, Bundle bundle);

    void skipActivity(Intent intent);

    void showActivity(Intent intent);

    void showActivity(Class<?> targetActivity);

    void showActivityForResult(Class<?> targetActivity,int requestCode);

    void showActivity(Class<?> targetActivity, Bundle bundle);

}
