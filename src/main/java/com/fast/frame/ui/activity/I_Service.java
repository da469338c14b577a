/*
 * Paired hooks to register services and to unregister them later.
 */
package com.fast.frame.ui.activity;

public interface I_Service {

    void registerService();

    void unRegisterService();
}
