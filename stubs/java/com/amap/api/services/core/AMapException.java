// Stand-in for AMap search SDK (com.amap.api.services.core.AMapException), not served by any registry.
package com.amap.api.services.core;

public class AMapException extends Exception {

    /**
     * 搜索成功时回调的错误码。
     */
    public static final int CODE_AMAP_SUCCESS = 1000;
}
