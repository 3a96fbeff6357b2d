/*
 * Gives every item the same offset on all four sides: half of space dp in pixels, so neighbours
 * end up space dp apart and the outer edges get half that.
 */
package com.prilalix.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Even spacing of space dp around every cell of a grid. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // space 10 at density 3 gives 15 px on each side and 30 px between cells.
        int px = (int) (space * view.getResources().getDisplayMetrics().density / 2);
        outRect.set(px, px, px, px);
    }
}
