// Stand-in for q.rorbin.verticaltablayout.widget.TabView (VerticalTabLayout, served by no registry): one tab of a
// VerticalTabLayout, with a title view; View.setSelected marks the selected tab.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class TabView extends FrameLayout {
    public TabView(Context context) {
        super(context);
    }

    public abstract TextView getTitleView();

    public TabView setBackground(int resId) {
        setBackgroundResource(resId);
        return this;
    }
}
