// Stand-in for AgentWeb (com.just.agentweb), not served by any registry.
package com.just.agentweb;

public interface UrlLoader {
    void loadData(String data, String mimeType, String encoding);
}
