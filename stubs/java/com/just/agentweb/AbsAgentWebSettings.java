// Stand-in for AgentWeb (com.just.agentweb), not served by any registry: the WebView's default
// settings (JavaScript, DOM storage, wide viewport); subclasses may change them in toSetting.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings {

    private WebSettings mWebSettings;

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    final void bindAgentWeb(AgentWeb agentWeb) {
        bindAgentWebSupport(agentWeb);
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return mWebSettings;
    }
}
