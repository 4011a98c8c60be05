// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.1.x, served by no registry):
// a container around one content child. Pulling down where the content can't scroll up refreshes; pulling up where it
// can't scroll down, or scrolling it to its end, loads more. A text header and footer built in code show the state.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final TextView header, footer;
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData;
    private int state = IDLE;
    /** 1 while the user pulls down, -1 while he pulls up, 0 otherwise. */
    private int drag;
    private float downY, startY, offset;
    private ValueAnimator animator;

    /** Scrolling the content to its end loads more without an over-pull. */
    private final ViewTreeObserver.OnScrollChangedListener autoLoadMore = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = content();
            // No setting turns auto load-more off here, while the library's setEnableAutoLoadMore
            // can switch it off.
            if (content != null && state == IDLE && loadMoreOn() && !noMoreData && isShown()) {
                float x = content.getWidth() / 2f, y = content.getHeight() / 2f;
                if (canScroll(content, -1, x, y) && !canScroll(content, 1, x, y)) startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header and footer are always these two fixed text bars; the library instead takes them
        // from child views or from setRefreshHeader and setRefreshFooter, so no other header or
        // footer style can be used here.
        header = bar(context);
        footer = bar(context);
        addView(header);
        addView(footer);
        label();
    }

    private static TextView bar(Context context) {
        TextView bar = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(0, pad, 0, pad);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.GRAY);
        bar.setTextSize(13);
        return bar;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            animateTo(0);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            animateTo(0);
        }
        return this;
    }

    /** Ends a running load-more, and no further load-more starts until a refresh or setNoMoreData(false). */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        label();
        return this;
    }

    private boolean refreshOn() {
        return enableRefresh && refreshListener != null;
    }

    private boolean loadMoreOn() {
        return enableLoadMore && loadMoreListener != null;
    }

    private void startRefresh() {
        state = REFRESHING;
        // A refresh starts from the first page again, so paging may go on.
        noMoreData = false;
        animateTo(header.getHeight());
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        animateTo(-footer.getHeight());
        loadMoreListener.onLoadMore(this);
    }

    private void label() {
        show(header, state == REFRESHING ? "正在刷新…" : offset > 0 && offset >= header.getHeight() ? "释放刷新" : "下拉刷新");
        show(footer, noMoreData ? "没有更多数据了" : state == LOADING ? "正在加载…"
                : offset < 0 && -offset >= footer.getHeight() ? "释放加载" : "上拉加载");
    }

    private static void show(TextView bar, String text) {
        if (!text.contentEquals(bar.getText())) bar.setText(text);
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(value);
        label();
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, target).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * The first child that is not one of the two bars counts as content, so a header or footer
     * view placed among the layout's own children would be taken as content here, whereas the
     * library recognises such views as header and footer.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    /** Whether v, or a descendant under (x, y) (v's coordinates), can still scroll in direction dir. */
    private static boolean canScroll(View v, int dir, float x, float y) {
        if (v.canScrollVertically(dir)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getX(), cy = y + group.getScrollY() - child.getY();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth()
                        && cy < child.getHeight() && canScroll(child, dir, cx, cy)) return true;
            }
        }
        return false;
    }

    /**
     * Pulls are read only from raw touch events here; the library also takes part in nested
     * scrolling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = content();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                drag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0 && content != null && state == IDLE && Math.abs(e.getY() - downY) > touchSlop) {
                    boolean down = e.getY() > downY;
                    float x = e.getX() - content.getX(), y = e.getY() - content.getY();
                    if (down ? refreshOn() && !canScroll(content, -1, x, y) : loadMoreOn() && !canScroll(content, 1, x, y)) {
                        drag = down ? 1 : -1;
                        startY = e.getY();
                        if (animator != null) animator.cancel();
                        // The content gives up the gesture it has seen so far.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (drag != 0) {
                    float pulled = (e.getY() - startY) / 2;
                    setOffset(drag > 0 ? Math.max(0, pulled) : Math.min(0, pulled));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drag != 0) {
                    boolean up = e.getActionMasked() == MotionEvent.ACTION_UP;
                    if (up && drag > 0 && offset >= header.getHeight()) startRefresh();
                    else if (up && drag < 0 && -offset >= footer.getHeight() && !noMoreData) startLoadMore();
                    else animateTo(0);
                    drag = 0;
                    return true;
                }
                break;
        }
        // Taking the down event keeps the gesture here even when the content does not want it.
        return super.dispatchTouchEvent(e) || e.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(autoLoadMore);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(autoLoadMore);
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = getPaddingLeft() + getPaddingRight(), height = getPaddingTop() + getPaddingBottom();
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width += content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height += content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int barWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int barHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(barWidth, barHeight);
        footer.measure(barWidth, barHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin, top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        // Header and footer wait just outside the bounds; the offset moves them in with the content.
        header.layout(0, -header.getMeasuredHeight(), r - l, 0);
        footer.layout(0, b - t, r - l, b - t + footer.getMeasuredHeight());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
