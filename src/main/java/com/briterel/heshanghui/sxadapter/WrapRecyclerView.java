/*
 * Shows header views, the set adapter's rows, then footer views in one RecyclerView by wrapping
 * the adapter in a WrapAdapter that maps positions and view types. The header and footer lists are
 * read on every call, so adding one shifts later positions.
 */
package com.briterel.heshanghui.sxadapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加头部、尾部的 RecyclerView：setAdapter 的适配器被包在头部之后、尾部之前；
 * 只转发它的 notifyDataSetChanged 和 notifyItem(Range)Changed（位置按头部数量偏移），调用方只用这两种
 */
public class WrapRecyclerView extends RecyclerView {
    /**
     * Header i has type TYPE_HEADER + i and footer j has TYPE_FOOTER + j; inner view types in
     * these ranges would be taken for headers or footers.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private WrapAdapter mWrapAdapter;

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // The new header is the last header, at position header count − 1.
        if (mWrapAdapter != null) mWrapAdapter.notifyItemInserted(mHeaderViews.size() - 1);
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        // Counted after adding: with 2 headers, 5 rows and no footers, the new footer is at
        // position 7.
        if (mWrapAdapter != null) mWrapAdapter.notifyItemInserted(mWrapAdapter.getItemCount() - 1);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    /**
     * In a grid, headers and footers take a whole row, unless the caller has set a span lookup of its own.
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            if (grid.getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Looked up at layout time, so the adapter may be set before or after the
                        // layout manager; inner rows always take one span.
                        return mWrapAdapter != null && !mWrapAdapter.isInner(position) ? grid.getSpanCount() : 1;
                    }
                });
            }
        }
        super.setLayoutManager(layout);
    }

    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<RecyclerView.ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // With 2 headers, inner row 3 is row 5 here; the payload form of this callback
                    // also arrives here.
                    notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
                }

            });
        }

        boolean isInner(int position) {
            // Header positions give p < 0, and footer positions give p >= the inner count.
            int p = position - mHeaderViews.size();
            return p >= 0 && p < inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + inner.getItemCount() + mFooterViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = mHeaderViews.size();
            if (position < headers) return TYPE_HEADER + position;
            if (isInner(position)) return inner.getItemViewType(position - headers);
            // With 2 headers and 5 rows, position 7 is footer 0.
            return TYPE_FOOTER + position - headers - inner.getItemCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // Values that match no header or footer index fall through to the inner adapter.
            if (viewType >= TYPE_FOOTER && viewType - TYPE_FOOTER < mFooterViews.size()) {
                view = mFooterViews.get(viewType - TYPE_FOOTER);
            } else if (viewType >= TYPE_HEADER && viewType - TYPE_HEADER < mHeaderViews.size()) {
                view = mHeaderViews.get(viewType - TYPE_HEADER);
            }
            if (view == null) return inner.onCreateViewHolder(parent, viewType);
            // An empty subclass, since RecyclerView.ViewHolder is abstract; the view is used as
            // given.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header and footer views are shown unchanged; inner rows get the position minus the
            // header count.
            if (isInner(position)) inner.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }
}
