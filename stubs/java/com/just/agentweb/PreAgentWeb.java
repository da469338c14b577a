// Stand-in for AgentWeb (com.just.agentweb), not served by any registry. The page loads through the
// api.server setting (ServerSetting.rewrite), as the app's other requests go.
package com.just.agentweb;

import com.calnovex.commonbase.http.ServerSetting;

public class PreAgentWeb {

    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    /**
     * url 为空时不加载（之后可用 getUrlLoader().loadData 放入内容）；地址按 api.server 设置改写。
     */
    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            mAgentWeb.getWebCreator().getWebView().loadUrl(ServerSetting.rewrite(url));
        }
        return mAgentWeb;
    }
}
