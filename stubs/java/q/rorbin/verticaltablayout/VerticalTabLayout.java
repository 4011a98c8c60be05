// Stand-in for q.rorbin.verticaltablayout.VerticalTabLayout (VerticalTabLayout, served by no registry): a scrolling
// column of tabs. The first tab added is selected; tapping a tab or setTabSelected selects it, scrolls it into view and
// tells the listeners (onTabReselected when it was selected already).
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.QTabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabs;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTab(TabView tab) {
        tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelected(tabs.indexOfChild(v), true);
            }
        });
        if (selected < 0) setTabSelected(0, false);
    }

    public TabView getTabAt(int position) {
        return (TabView) tabs.getChildAt(position);
    }

    /** Replaces all tabs by one per adapter position. */
    public void setTabAdapter(TabAdapter adapter) {
        tabs.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only the adapter's title and background are used; getBadge and getIcon are never
            // read here, while the library applies both to each tab.
            QTabView tab = new QTabView(getContext()).setTitle(adapter.getTitle(i));
            tab.setBackground(adapter.getBackground(i));
            addTab(tab);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** Positions outside the tabs (e.g. -1) are ignored. */
    public void setTabSelected(int position, boolean notifyListeners) {
        if (position < 0 || position >= tabs.getChildCount()) return;
        TabView tab = getTabAt(position);
        boolean changed = position != selected;
        if (changed) {
            if (selected >= 0) getTabAt(selected).setSelected(false);
            tab.setSelected(true);
            selected = position;
            if (tab.getTop() < getScrollY()) smoothScrollTo(0, tab.getTop());
            else if (tab.getBottom() > getScrollY() + getHeight()) smoothScrollTo(0, tab.getBottom() - getHeight());
        }
        if (notifyListeners) {
            for (OnTabSelectedListener listener : listeners) {
                if (changed) listener.onTabSelected(tab, position);
                else listener.onTabReselected(tab, position);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
