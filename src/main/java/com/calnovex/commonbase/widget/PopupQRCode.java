package com.calnovex.commonbase.widget;

import android.widget.PopupWindow;

/**
 * 二维码弹窗
 */
public class PopupQRCode extends PopupWindow {

    /**
     * 弹窗条目点击回调
     */
    public interface onItemClickListener {
    }
}
