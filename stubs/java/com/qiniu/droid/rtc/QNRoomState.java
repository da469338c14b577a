// Stand-in for Qiniu RTC SDK (com.qiniu.droid.rtc), not served by any registry.
package com.qiniu.droid.rtc;

public enum QNRoomState {
    IDLE, CONNECTING, CONNECTED, RECONNECTING, RECONNECTED
}
