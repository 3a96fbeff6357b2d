package com.ralterio.camera.utils.spannable;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * The text followed by two link texts ("text tag1 & tag2"), each a link; a tap hands the listener
 * the very link text given here.
 */
public class SpannableStringUtils {
    private SpannableString spannable;

    public SpannableStringUtils formatSpannable(ClickLineSpan span, String text, String tag1, String tag2) {
        String start = text + tag1 + " & ";
        spannable = new SpannableString(start + tag2);
        spannable.setSpan(span.copy(tag1), text.length(), text.length() + tag1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span.copy(tag2), start.length(), start.length() + tag2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableString build() {
        return spannable;
    }
}
