// Stand-in for Qiniu RTC SDK (com.qiniu.droid.rtc.model), not served by any registry: only the type;
// the stand-in engine reports no audio route.
package com.qiniu.droid.rtc.model;

public enum QNAudioDevice {
    SPEAKER_PHONE, EARPIECE
}
