// Stand-in for Qiniu RTC SDK (com.qiniu.droid.rtc), not served by any registry: only the type, for the
// listener's track callbacks; the stand-in engine publishes no tracks.
package com.qiniu.droid.rtc;

public class QNTrackInfo {
}
