// Stand-in for AMap navigation SDK (com.amap.api.navi.AMapNavi), not served by any registry and
// navigating natively: plain. Like the SDK, a new navigator reports its initialisation to its
// listeners just after getInstance creates it and refuses routes until then (and after destroy).
// A drive route between the given points always "succeeds" (a straight line, nothing is routed)
// and startNavi reports the start; no guidance follows.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

    private static AMapNavi sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> mListeners = new ArrayList<>();
    private boolean mUseInnerVoice;
    private int mEmulatorSpeed;
    private boolean mInited;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi();
            sInstance.init();
        }
        return sInstance;
    }

    private void init() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mInited = true;
                for (AMapNaviListener listener : new ArrayList<>(mListeners)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
        this.mUseInnerVoice = useInnerVoice;
    }

    public void setEmulatorNaviSpeed(int speed) {
        this.mEmulatorSpeed = speed;
    }

    /**
     * 规避拥堵、避免收费、不走高速、高速优先、多路径的组合；此处只有一种直线路线，返回 0。
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return 0;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        if (!mInited) {
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(mListeners)) {
                    listener.onCalculateRouteSuccess(new int[]{12});
                }
            }
        });
        return true;
    }

    public boolean startNavi(final int naviType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(mListeners)) {
                    listener.onStartNavi(naviType);
                }
            }
        });
        return true;
    }

    public synchronized void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListeners.clear();
        mInited = false;
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
