// Stand-in for q.rorbin.verticaltablayout.widget.QTabView (VerticalTabLayout, served by no registry): a tab showing a
// centred title, coloured by its TabTitle as selected or not.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class QTabView extends TabView {
    private final TextView title;
    private ITabView.TabTitle tabTitle;

    public QTabView(Context context) {
        super(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public TextView getTitleView() {
        return title;
    }

    public QTabView setTitle(ITabView.TabTitle tabTitle) {
        this.tabTitle = tabTitle;
        title.setText(tabTitle.content);
        title.setTextSize(tabTitle.textSize);
        setSelected(isSelected());
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (tabTitle != null) title.setTextColor(selected ? tabTitle.colorSelected : tabTitle.colorNormal);
    }
}
