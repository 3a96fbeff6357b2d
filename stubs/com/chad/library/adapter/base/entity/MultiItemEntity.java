// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: the item type a multi-type adapter lays out.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
