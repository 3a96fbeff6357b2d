package com.ralterio.camera.utils;

import android.content.Context;

import com.ralterio.camera.R;

/** The message shown for a server result code that a screen does not handle itself. */
public class CodeProperties {
    public static String getErrorStr(Context context, int code) {
        return context.getString(R.string.server_code_error, code);
    }
}
