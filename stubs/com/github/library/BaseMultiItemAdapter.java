// Replacement for the RecyclerView adapter library com.github.library (not served): an adapter
// whose rows take the layout registered for their item type.
package com.github.library;

import android.content.Context;
import android.util.SparseIntArray;

import com.github.library.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemAdapter<T extends MultiItemEntity> extends BaseRecyclerAdapter<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemAdapter(Context context, List<T> data) {
        super(context, data, 0);
        addItemLayout();
    }

    /** Registers the layout of each item type through addItemType. */
    protected abstract void addItemLayout();

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
