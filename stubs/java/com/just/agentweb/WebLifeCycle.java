// Stand-in for AgentWeb (com.just.agentweb), not served by any registry.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
