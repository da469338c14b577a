// Stand-in for Matisse image picker (com.zhihu.matisse), not served by any registry.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
