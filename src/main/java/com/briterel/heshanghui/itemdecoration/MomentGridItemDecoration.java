package com.briterel.heshanghui.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MomentGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public MomentGridItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        setOffsets(outRect, parent.getChildAdapterPosition(view), spanCount);
    }

    /**
     * index: the item's place in the grid (0 = first cell). Column c of n gets c*space/n on its left and
     * space-(c+1)*space/n on its right, so every gap is space wide and every cell loses the same width.
     */
    protected void setOffsets(Rect outRect, int index, int spanCount) {
        if (index < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = index % spanCount;
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = 0;
        outRect.bottom = space;
    }
}
