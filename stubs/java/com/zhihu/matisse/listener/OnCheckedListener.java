// Stand-in for Matisse image picker (com.zhihu.matisse), not served by any registry: the "original
// image" switch; the stand-in picker has no such switch, so it is never called.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
