/*
 * Runs a countdown on the main looper: postDelayed resets the count and schedules tick, each tick
 * decrements and notifies, and stopPostDelay removes pending ticks and marks the count as spent.
 */
package com.ralterio.camera.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls OnTimerRun every interval ms, count times, on the main thread, then OnTimerFinished;
 * stopPostDelay ends it early without OnTimerFinished.
 */
public class MTimerTask {
    public interface OnTimerListener {
        void OnTimerRun();

        void OnTimerFinished();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnTimerListener listener;
    private int interval;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With count 2, tick one leaves 1 and tick two leaves 0; a third tick is still posted
            // because 0 >= 0, and it reports finished.
            if (remaining <= 0) {
                listener.OnTimerFinished();
                return;
            }
            remaining--;
            listener.OnTimerRun();
            if (remaining >= 0) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public MTimerTask(OnTimerListener listener) {
        this.listener = listener;
    }

    public void postDelayed(int interval, int count) {
        // Cancelling first means a restart never leaves an older tick running alongside the new
        // one.
        stopPostDelay();
        this.interval = interval;
        this.remaining = count;
        handler.postDelayed(tick, interval);
    }

    public void stopPostDelay() {
        handler.removeCallbacks(tick);
        remaining = -1;
    }
}
