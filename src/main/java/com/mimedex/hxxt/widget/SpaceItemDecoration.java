/*
 * Adds a gap after each child through getItemOffsets, which RecyclerView calls for every child it
 * lays out. The item at the last adapter position gets no gap, so the list ends flush with its
 * last item.
 */
package com.mimedex.hxxt.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A fixed gap after every item of a list but the last: to its right in a horizontal list, below
 * it in a vertical one.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean horizontal;

    /**
     * @param space      gap in px
     * @param horizontal whether the list runs left to right
     */
    public SpaceItemDecoration(int space, boolean horizontal) {
        this.space = space;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // NO_POSITION means the view has no adapter position, and without an adapter there is no
        // last item to compare with; both cases add no gap.
        if (position == RecyclerView.NO_POSITION || adapter == null || position == adapter.getItemCount() - 1) {
            return;
        }
        if (horizontal) {
            // Only one side is set. With 5 items, positions 0 to 3 get the gap and position 4 does
            // not.
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
