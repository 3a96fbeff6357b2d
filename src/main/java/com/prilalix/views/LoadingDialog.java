/*
 * A title-less spinner dialog with an optional auto-close timer run on a main-looper Handler. show
 * starts the timer, and setTimeOut restarts it if the dialog is already showing; dismiss cancels
 * it. When the timer fires on a dialog that is still showing, it dismisses and calls the timeout
 * listener. onDestory cancels the timer and drops the listener.
 */
package com.prilalix.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.ralterio.camera.R;

/**
 * The app's loading dialog: a spinner; with setTimeOut(ms) it closes itself after that time and
 * tells the OnTimerOutListener.
 */
public class LoadingDialog extends Dialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressBar loadingAv;
    private int timeOut;
    private OnTimerOutListener timerOutListener;
    /**
     * The isShowing check skips the callback when the dialog was already closed some other way.
     */
    private final Runnable timeOutTask = () -> {
        if (isShowing()) {
            dismiss();
            if (timerOutListener != null) timerOutListener.OnReqTimerOut();
        }
    };

    public interface OnTimerOutListener {
        void OnReqTimerOut();
    }

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        loadingAv = findViewById(R.id.loading_av);
    }

    /** Closes the dialog after ms milliseconds of showing; 0 or less shows it until dismissed. */
    public void setTimeOut(int ms) {
        timeOut = ms;
        // Restarting while showing counts the new time from now, not from when the dialog
        // appeared.
        if (isShowing()) startTimer();
    }

    public void setReqTimeOutLintener(OnTimerOutListener listener) {
        timerOutListener = listener;
    }

    public void setLoadingAVColor(int colorRes) {
        loadingAv.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorRes)));
    }

    public void setCancelEnable(boolean enable) {
        setCancelable(enable);
        setCanceledOnTouchOutside(enable);
    }

    @Override
    public void show() {
        super.show();
        startTimer();
    }

    @Override
    public void dismiss() {
        // Removing the pending task first means a dialog closed early never reports a timeout.
        handler.removeCallbacks(timeOutTask);
        super.dismiss();
    }

    public void dismissDestroy() {
        dismiss();
        onDestory();
    }

    public void onDestory() {
        handler.removeCallbacks(timeOutTask);
        timerOutListener = null;
    }

    private void startTimer() {
        // Clears any earlier post so at most one timeout is pending; a timeOut of 0 or less posts
        // nothing.
        handler.removeCallbacks(timeOutTask);
        if (timeOut > 0) handler.postDelayed(timeOutTask, timeOut);
    }
}
