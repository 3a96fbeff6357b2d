/*
 * Shows short toasts through one shared Toast field: each new message cancels the previous toast
 * before making its own, and onDestory cancels the last one and drops it.
 */
package com.ralterio.camera.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.ralterio.camera.BaseApplication;

/** Toasts on the application context; a new text replaces the one still showing. */
public class ToastUtils {
    private static Toast toast;

    private static void showText(String msg, boolean center) {
        // A null message shows nothing and leaves any current toast running.
        if (msg == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
        if (center) {
            // Centred toasts use zero offsets; otherwise the platform's default position applies.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    public static void MyToast(String msg) {
        showText(msg, false);
    }

    public static void MyToastCenter(String msg) {
        showText(msg, true);
    }

    public static void onDestory() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
