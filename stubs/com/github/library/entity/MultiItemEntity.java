// Replacement for the RecyclerView adapter library com.github.library (not served): an item that
// names its view type.
package com.github.library.entity;

public interface MultiItemEntity {
    int getItemType();
}
