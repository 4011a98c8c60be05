/*
 * Binds a caller-owned list to RecyclerView rows that all inflate one layout; subclasses fill each
 * row in convert. The list is held by reference and read on every count and bind, so callers
 * change it and then notify.
 */
package com.briterel.heshanghui.sxadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一布局的列表适配器；点击回调的 position 是数据列表中的下标（放进带头部的 WrapRecyclerView 也一样）
 */
public abstract class SxCommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final Context mContext;
    private final List<T> mData;
    private final int mLayoutId;
    private ItemClickListener mItemClickListener;

    public SxCommonAdapter(Context context, int layoutId, List<T> data) {
        mContext = context;
        mLayoutId = layoutId;
        mData = data;
    }

    /**
     * Same as the other constructor with the last two arguments swapped.
     */
    public SxCommonAdapter(Context context, List<T> data, int layoutId) {
        this(context, layoutId, data);
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses mLayoutId. Inflating with parent but
        // attachToParent false gives the row the RecyclerView's layout params and leaves attaching
        // to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Set before convert, so a listener that convert puts on itemView itself takes its place.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after binding still receives clicks.
                if (mItemClickListener != null) {
                    mItemClickListener.click(position, holder);
                }
            }
        });
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void click(int position, ViewHolder holder);
    }
}
