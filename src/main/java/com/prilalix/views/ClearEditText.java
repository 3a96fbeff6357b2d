/*
 * An edit field that shows a clear icon in its right compound-drawable slot only while it has
 * focus and holds text, and empties itself when that icon is tapped. It listens to its own text
 * changes. In phone mode (content type 0), afterTextChanged rewrites the text into 3-4-4 digit
 * groups, and a formatting flag stops that rewrite from re-entering itself. getTextWithoutSpace
 * returns the value without the grouping spaces.
 */
package com.prilalix.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText with a clear button at its end while it has focus and text. Content type 0 is a
 * mainland mobile number, shown grouped as "138 0013 8000"; -1 (the default) is plain text.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {
    private final Drawable clearDrawable;
    private int contentType = -1;
    private boolean formatting;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square of 1.2 times the text size, e.g. 48 px text gives 57 px.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        updateClearIcon();
    }

    public void setContentType(int type) {
        contentType = type;
        if (type == 0) {
            setInputType(InputType.TYPE_CLASS_PHONE);
            // 13 characters hold 11 digits plus the two inserted spaces.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        } else {
            setFilters(new InputFilter[0]);
        }
        String text = getTextWithoutSpace();
        // Setting the text again runs afterTextChanged, so switching to type 0 groups the existing
        // digits and switching away leaves them without spaces.
        setText(text);
        setSelection(length());
    }

    public String getTextWithoutSpace() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        // If this runs before the constructor has assigned clearDrawable, the field is still null
        // and nothing changes.
        if (clearDrawable == null) return;
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // Keeps the left, top and bottom drawables and swaps only the right slot.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (contentType == 0 && !formatting) {
            String digits = s.toString().replace(" ", "");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digits.length(); i++) {
                // Spaces go before the 4th and 8th digits, so "13800138000" becomes "138 0013
                // 8000".
                if (i == 3 || i == 7) sb.append(' ');
                sb.append(digits.charAt(i));
            }
            // Rewrites only when the result differs, so text that is already formatted causes no
            // replace.
            if (!sb.toString().equals(s.toString())) {
                // replace fires afterTextChanged again; the flag makes that nested call skip
                // formatting.
                formatting = true;
                s.replace(0, s.length(), sb);
                formatting = false;
            }
        }
        updateClearIcon();
    }
}
