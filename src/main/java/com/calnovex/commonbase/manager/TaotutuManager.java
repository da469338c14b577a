/*
 * An eagerly created singleton that hands out copies of request parameter maps.
 */
package com.calnovex.commonbase.manager;

import java.util.HashMap;

/**
 * 请求参数管理
 */
public class TaotutuManager {

    private static final TaotutuManager INSTANCE = new TaotutuManager();

    private TaotutuManager() {
    }

    public static TaotutuManager getInstance() {
        return INSTANCE;
    }

    /**
     * 返回要发送的请求参数（传入参数的副本）
     */
    public HashMap<String, String> getParam(HashMap<String, String> param) {
        // Null gives an empty map; otherwise a new map is returned, so changing the result doesn't
        // touch the caller's argument.
        return param == null ? new HashMap<String, String>() : new HashMap<>(param);
    }
}
