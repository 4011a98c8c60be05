/*
 * Leaves a gap after every item except the last and draws the divider drawable in it.
 * getItemOffsets and onDraw use the same position test, so gaps and drawn dividers always match.
 */
package com.briterel.heshanghui.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * LinearLayoutManager 列表条目之间画一条 drawable 分割线（最后一条之后不画）；
 * orientation 0 横向（分割线竖着，宽 size），1 纵向（分割线横着，高 size）
 */
public class LinearLayoutItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mSize;
    private final int mOrientation;

    /**
     * size 取 drawable 自身的宽（横向）或高（纵向）
     */
    public LinearLayoutItemDecoration(Context context, @DrawableRes int divider, int orientation) {
        // -1 makes the main constructor take the size from the drawable.
        this(ContextCompat.getDrawable(context, divider), -1, orientation);
    }

    public LinearLayoutItemDecoration(Context context, @DrawableRes int divider, int size, int orientation) {
        this(ContextCompat.getDrawable(context, divider), size, orientation);
    }

    protected LinearLayoutItemDecoration(Drawable divider, int size, int orientation) {
        mDivider = divider;
        mOrientation = orientation;
        // A negative size falls back to the drawable's intrinsic size. A ColorDrawable reports -1
        // there, so one must be given an explicit size.
        mSize = size >= 0 ? size : (orientation == LinearLayoutManager.HORIZONTAL ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, get no gap. Nor does the
        // last item: with 5 items, positions 0 to 3 get the gap and 4 does not.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // The gap goes to the right of the item for horizontal lists and below it otherwise.
            outRect.set(0, 0, mSize, 0);
        } else {
            outRect.set(0, 0, 0, mSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) continue;
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                int left = child.getRight();
                // The divider fills the reserved strip just past the child's right edge, as tall
                // as the child.
                mDivider.setBounds(left, child.getTop(), left + mSize, child.getBottom());
            } else {
                int top = child.getBottom();
                mDivider.setBounds(child.getLeft(), top, child.getRight(), top + mSize);
            }
            mDivider.draw(c);
        }
    }
}
