// Stand-in for AgentWeb (com.just.agentweb), not served by any registry.
package com.just.agentweb;

import android.webkit.CookieManager;

public class AgentWebConfig {

    public static void syncCookie(String url, String cookies) {
        CookieManager.getInstance().setCookie(url, cookies);
    }
}
