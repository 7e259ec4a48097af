/*
 * Adapts Android's CountDownTimer to a CountdownTimerBase by passing each tick and the finish
 * event to it.
 */
package cn.garlavik.aq.clock.utils;

import android.os.CountDownTimer;

public final class CountdownTicker extends CountDownTimer {

    public final CountdownTimerBase callback;

    @Override
    public final void onTick(long millisUntilFinished) {
        // The callback runs before timeLeft is updated, so inside onTick it still reads the
        // previous tick's value.
        this.callback.onTick(millisUntilFinished);
        this.callback.timeLeft = millisUntilFinished;
    }

    public CountdownTicker(long millisInFuture, long countDownInterval, CountdownTimerBase countdownTimerBase) {
        super(millisInFuture, countDownInterval);
        this.callback = countdownTimerBase;
    }

    @Override
    public final void onFinish() {
        this.callback.onFinish();
    }
}
