// Stand-in for the Aliyun carrier one-key login SDK (com.mobile.auth.gatewayauth), not served by any
// registry: the SDK's logger switch; nothing is logged either way.
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    private boolean loggerEnable;

    /**
     * Only stores the flag; the real SDK turns its own logging on or off.
     */
    public void setLoggerEnable(boolean enable) {
        this.loggerEnable = enable;
    }
}
