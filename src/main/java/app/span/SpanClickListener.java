/*
 * Callback for a clicked text span, given the widget and a string.
 */
package app.span;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface SpanClickListener {
   void onSpanClick(@NotNull View widget, @NotNull String context);
}
