// Stand-in for Qiniu RTC SDK (com.qiniu.droid.rtc), not served by any registry: only the type; the
// stand-in engine sends no statistics.
package com.qiniu.droid.rtc;

public class QNStatisticsReport {
}
