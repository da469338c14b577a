// Stand-in for Qiniu RTC SDK (com.qiniu.droid.rtc), not served by any registry (shipped as a jar plus
// native libraries) and needing Qiniu's media servers: plain. joinRoom reports CONNECTING then
// CONNECTED to the listener (main thread); there is no audio, publishing only records the state and
// no remote user ever shows up.
package com.qiniu.droid.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QNRTCEngine {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private QNRTCEngineEventListener mListener;
    private QNRoomState mState = QNRoomState.IDLE;
    private boolean mAudioPublished;

    private QNRTCEngine() {
    }

    public static QNRTCEngine createEngine(Context context) {
        return new QNRTCEngine();
    }

    public void setEventListener(QNRTCEngineEventListener listener) {
        this.mListener = listener;
    }

    /**
     * The room token is never checked, so joining never fails, unlike the real SDK.
     */
    public void joinRoom(String roomToken) {
        setState(QNRoomState.CONNECTING);
        setState(QNRoomState.CONNECTED);
    }

    public void publishAudio() {
        mAudioPublished = true;
    }

    public void unPublishAudio() {
        mAudioPublished = false;
    }

    public void leaveRoom() {
        mAudioPublished = false;
        mState = QNRoomState.IDLE;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        leaveRoom();
        mListener = null;
    }

    private void setState(final QNRoomState state) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mState = state;
                if (mListener != null) {
                    mListener.onRoomStateChanged(state);
                }
            }
        });
    }
}
