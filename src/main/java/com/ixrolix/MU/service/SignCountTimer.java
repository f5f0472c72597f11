/*
 * Countdown that reports to a Handler: each tick posts IN_RUNNING with the whole seconds left, and
 * finishing posts END_RUNNING with a fixed text string; with a null handler nothing is posted.
 */
package com.ixrolix.MU.service;

import android.os.CountDownTimer;
import android.os.Handler;

/**
 * 验证码倒计时
 */
public class SignCountTimer extends CountDownTimer {
    public static final int IN_RUNNING = 1001;
    public static int END_RUNNING = 1002;
    /**
     * 回调控制器
     */
    private final Handler mHandler;

    /**
     * @param millisInFuture 计时总时长
     */
    public SignCountTimer(long millisInFuture, long countDownInterval, Handler handler) {
        super(millisInFuture, countDownInterval);
        mHandler = handler;
    }

    @Override
    public void onFinish() {
        if (mHandler != null) {
            mHandler.obtainMessage(END_RUNNING, "获取验证码").sendToTarget(); // 终止计时
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mHandler != null) {
            // Integer division truncates, so 59,900 ms left is reported as 59.
            mHandler.obtainMessage(IN_RUNNING, millisUntilFinished / 1000).sendToTarget(); // 剩余秒数
        }

    }

}
