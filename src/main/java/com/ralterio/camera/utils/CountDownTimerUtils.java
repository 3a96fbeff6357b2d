package com.ralterio.camera.utils;

import android.os.CountDownTimer;

/** A countdown of total ms ticking every step ms; subclasses give onTick and onFinish. */
public abstract class CountDownTimerUtils extends CountDownTimer {
    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
