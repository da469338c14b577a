// Stand-in for AgentWeb (com.just.agentweb), not served by any registry.
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}
