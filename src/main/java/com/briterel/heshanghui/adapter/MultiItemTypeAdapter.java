/*
 * Base RecyclerView adapter. onBindViewHolder passes the item at each position to the subclass's
 * convert, and getItemCount reads the list size on each call, so in-place changes show after a
 * notify. Subclasses call setListener when they create a holder; it routes taps and long presses
 * to the one listener stored by setOnItemClickListener. That listener is read at click time, so it
 * can be set or replaced after holders exist.
 */
package com.briterel.heshanghui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * mDatas 就是调用方的列表：调用方原地修改后再 notify
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    private final List<T> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list is indexed directly; a null list reports 0 items, so bind is never asked for a
        // position in that case.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 点击整个条目；position 为点击时的 adapter 位置（条目已不在列表中时为 -1）
     */
    protected void setListener(final ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener is checked on each click, so taps made before any listener is
                    // set are ignored.
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener, or when the listener returns false, the long press is not
                // consumed and the view's default handling continues.
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
