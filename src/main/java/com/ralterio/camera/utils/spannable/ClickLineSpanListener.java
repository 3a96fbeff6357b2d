package com.ralterio.camera.utils.spannable;

import android.view.View;

/** Told which link text of a ClickLineSpan was tapped. */
public interface ClickLineSpanListener {
    void ClickLineSpan(View widget, String context);
}
