/*
 * Initialisation hooks: one receives the saved state after creation setup, the other the launching
 * intent.
 */
package com.fast.frame.ui.activity;

import android.content.Intent;
import android.os.Bundle;

public interface I_Activity {

    /***
     * 作用：初始化
     */
    void onInitCreate(Bundle savedInstanceState);

    /**
     * 获取intent传递过来的数据
     *
     * @param intent
     */
    void getIntentData(Intent intent);
}
