package com.ralterio.camera.utils.spannable;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * Fills a text's two placeholders with two link texts and makes each a link; a tap hands the
 * listener the very link text given here.
 */
public class SpannableStringUtils {
    private SpannableString spannable;

    public SpannableStringUtils formatSpannable(ClickLineSpan span, String text, String tag1, String tag2) {
        String all = String.format(text, tag1, tag2);
        spannable = new SpannableString(all);
        mark(span, all, tag1, 0);
        mark(span, all, tag2, all.indexOf(tag1) + tag1.length());
        return this;
    }

    private void mark(ClickLineSpan span, String all, String tag, int from) {
        int start = all.indexOf(tag, Math.max(from, 0));
        if (start < 0) {
            start = all.indexOf(tag);
        }
        if (start >= 0) {
            spannable.setSpan(span.copy(tag), start, start + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public SpannableString build() {
        return spannable;
    }
}
