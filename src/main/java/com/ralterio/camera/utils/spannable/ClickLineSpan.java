/*
 * Defines a clickable span that paints its text in a set colour, optionally underlined, and
 * reports a tap to a listener along with the text it carries, which copy supplies.
 */
package com.ralterio.camera.utils.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A coloured link span that hands its own text to the listener when tapped. */
public class ClickLineSpan extends ClickableSpan {
    private final int color;
    private final boolean underline;
    private final ClickLineSpanListener listener;
    private final String content;

    public ClickLineSpan(int color, boolean underline, ClickLineSpanListener listener) {
        this(color, underline, listener, null);
    }

    private ClickLineSpan(int color, boolean underline, ClickLineSpanListener listener, String content) {
        this.color = color;
        this.underline = underline;
        this.listener = listener;
        this.content = content;
    }

    /** A span like this one over the given text. */
    ClickLineSpan copy(String content) {
        return new ClickLineSpan(color, underline, listener, content);
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            // content is null for spans made by the public constructor, so the listener gets null
            // unless the span came from copy.
            listener.ClickLineSpan(widget, content);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the link colour and underline that default drawing would apply.
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
