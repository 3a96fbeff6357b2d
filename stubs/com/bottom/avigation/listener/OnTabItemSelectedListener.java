// Replacement for the bottom navigation library com.bottom.avigation (not served): tab selection events.
package com.bottom.avigation.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
