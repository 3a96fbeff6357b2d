// Replacement for the bottom navigation library com.bottom.avigation (not served): events of a
// tab's message badge, which can be long-pressed and dragged away.
package com.bottom.avigation.dragbubble;

public interface DragListener {
    void onDragFinished();

    void onLongClick(int index);
}
