/*
 * Grid spacing for a list whose first headerCount positions are headers. The column count is read
 * from the GridLayoutManager on each call, or taken as 1 for other managers.
 */
package com.briterel.heshanghui.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 带头部的网格（WrapRecyclerView）：前 headerCount 个头部不留间距，其后的条目按网格间距排列，列数取自 GridLayoutManager
 */
public class MultiItemDecoration extends MomentGridItemDecoration {
    private final int headerCount;

    public MultiItemDecoration(int space, int headerCount) {
        // The span passed here is only a placeholder; getItemOffsets always passes the live span
        // count.
        super(space, 1);
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        // Example with headerCount 1: position 0 becomes -1 and gets no offsets; position 1
        // becomes 0, the first column.
        setOffsets(outRect, parent.getChildAdapterPosition(view) - headerCount, spanCount);
    }
}
