// Stand-in for q.rorbin.verticaltablayout.widget.ITabView (VerticalTabLayout, served by no registry): the
// title/badge/icon descriptions a TabAdapter hands out.
package q.rorbin.verticaltablayout.widget;

import android.graphics.Color;

public interface ITabView {
    class TabTitle {
        public final String content;
        public final int textSize, colorSelected, colorNormal;

        private TabTitle(Builder b) {
            content = b.content;
            textSize = b.textSize;
            colorSelected = b.colorSelected;
            colorNormal = b.colorNormal;
        }

        public static class Builder {
            private String content = "";
            private int textSize = 16, colorSelected = Color.BLACK, colorNormal = Color.GRAY;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            /** In sp. */
            public Builder setTextSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /**
     * Empty here, while the library's badge and icon descriptions carry their settings through
     * their own builders.
     */
    class TabBadge {
    }

    class TabIcon {
    }
}
