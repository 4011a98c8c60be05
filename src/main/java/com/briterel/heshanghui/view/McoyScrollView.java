/*
 * A ScrollView that reports every scroll-offset change to one optional listener, passing the new
 * and old x and y offsets.
 */
package com.briterel.heshanghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class McoyScrollView extends ScrollView {
    private OnJDScrollListener onJDScrollListener;

    public McoyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnJDScrollListener(OnJDScrollListener onJDScrollListener) {
        this.onJDScrollListener = onJDScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called after super, so the view has already moved when the listener runs; setting a new
        // listener replaces the old one.
        if (onJDScrollListener != null) onJDScrollListener.onScroll(l, t, oldl, oldt);
    }

    public interface OnJDScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
