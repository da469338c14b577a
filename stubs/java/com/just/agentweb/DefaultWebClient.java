// Stand-in for AgentWeb (com.just.agentweb), not served by any registry: only the option for opening
// other apps' links, which the stand-in keeps but does not act on (the WebView client given to the
// builder handles links).
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        ASK
    }
}
