// Stand-in for q.rorbin.verticaltablayout.adapter.TabAdapter (VerticalTabLayout, served by no registry): what a
// VerticalTabLayout builds its tabs from.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public interface TabAdapter {
    int getCount();

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    /** A drawable resource id, 0 for none. */
    int getBackground(int position);
}
