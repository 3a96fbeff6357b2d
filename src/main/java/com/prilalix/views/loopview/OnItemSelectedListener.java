/*
 * Receives the index that a wheel picker has just moved to.
 */
package com.prilalix.views.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
