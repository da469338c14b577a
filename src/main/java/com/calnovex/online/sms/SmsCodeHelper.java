/*
 * Runs a verification code button through a countdown. A Config builder collects the view, the
 * texts, the color resource ids, the duration and the callback, and create() copies them into a
 * helper. start() disables the view, switches to the tick color and starts a one-second
 * CountDownTimer that reports the whole seconds left to the callback. When the countdown finishes
 * or cancel() is called, the view is enabled again with the normal text and color. onDestory stops
 * the timer and drops the view.
 */
package com.calnovex.online.sms;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 短信验证码倒计时：start() 后按钮不可点并开始倒计时，结束或 cancel() 后恢复为普通文字和颜色。
 * 用 getConfig() 设置按钮、文字、颜色、时长和回调，最后 create()。
 */
public class SmsCodeHelper {
    private static final long COUNT_DOWN_INTERVAL = 1000L;

    private TextView mView;
    private String mNormalText;
    private int mNormalTextColor;
    private int mTickTextColor;
    private long mMillisInFuture;
    private OnSmsCodeCallBack<TextView> mCallBack;
    private CountDownTimer mTimer;

    private SmsCodeHelper(Config config) {
        mView = config.view;
        mNormalText = config.normalText;
        mNormalTextColor = config.normalTextColor;
        mTickTextColor = config.tickTextColor;
        mMillisInFuture = config.millisInFuture;
        // A null callback is replaced by a base OnSmsCodeCallBack instance, so the callback calls
        // below need no null checks.
        mCallBack = config.callBack != null ? config.callBack : new OnSmsCodeCallBack<TextView>();
    }

    public static Config getConfig() {
        return new Config();
    }

    /**
     * 开始倒计时，并回调 onStart（通常在这里发送验证码请求）
     */
    public void start() {
        // Any running timer is cancelled first, so calling start() twice does not leave two
        // countdowns updating the same view.
        stopTimer();
        if (mView != null) {
            mView.setEnabled(false);
            setTextColor(mTickTextColor);
        }
        mTimer = new CountDownTimer(mMillisInFuture, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 剩余秒数向上取整，60000ms 时从 60 开始
                mCallBack.onTick(mView, (millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                // The field is cleared first so that a later stopTimer has nothing to cancel.
                mTimer = null;
                reset();
                mCallBack.onFinish(mView);
            }
        };
        mTimer.start();
        mCallBack.onStart();
    }

    /**
     * 停止倒计时，按钮恢复可点
     */
    public void cancel() {
        stopTimer();
        reset();
        mCallBack.onCancel();
    }

    /**
     * 页面销毁时调用，停止倒计时并不再持有按钮
     */
    public void onDestory() {
        stopTimer();
        mView = null;
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void reset() {
        if (mView != null) {
            mView.setEnabled(true);
            mView.setText(mNormalText);
            setTextColor(mNormalTextColor);
        }
    }

    private void setTextColor(int colorRes) {
        // A color id of 0, which is the Config default, leaves the current text color unchanged.
        if (colorRes != 0) {
            mView.setTextColor(ContextCompat.getColor(mView.getContext(), colorRes));
        }
    }

    public static class Config {
        private TextView view;
        private String normalText = "获取验证码";
        private int normalTextColor;
        private int tickTextColor;
        /**
         * With the default of 60000 ms and one tick per second, the countdown runs for 60 seconds.
         */
        private long millisInFuture = 60000L;
        private OnSmsCodeCallBack<TextView> callBack;

        public Config setView(TextView view) {
            this.view = view;
            return this;
        }

        public Config setNormalText(String normalText) {
            this.normalText = normalText;
            return this;
        }

        /**
         * 颜色资源 id
         */
        public Config setNormalTextColor(int colorRes) {
            this.normalTextColor = colorRes;
            return this;
        }

        /**
         * 颜色资源 id
         */
        public Config setTickTextColor(int colorRes) {
            this.tickTextColor = colorRes;
            return this;
        }

        public Config setMillisInFuture(long millisInFuture) {
            this.millisInFuture = millisInFuture;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Config setCallBack(OnSmsCodeCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public SmsCodeHelper create() {
            return new SmsCodeHelper(this);
        }
    }
}
