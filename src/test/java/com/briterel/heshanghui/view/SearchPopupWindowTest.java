/*
 * Tests SearchPopupWindow's search button. showAtLocation takes a hint keyword; with an empty box,
 * a click searches the hint and closes the popup, while typed text is trimmed and searched
 * instead. With neither text nor hint, no search is made and the popup stays open.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.view.Gravity;
import android.widget.EditText;

import com.dream.liuliangdaren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchPopupWindowTest {

    @Test
    public void searchesTheTypedTextOrElseTheHintKeyword() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> searched = new ArrayList<>();
        SearchPopupWindow popup = new SearchPopupWindow(activity);
        popup.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String keyword) {
                searched.add(keyword);
            }
        });
        EditText edit = (EditText) popup.getContentView().findViewById(R.id.popup_search_edit);

        // Opens with the hint "手机" and an empty box.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0, "手机");
        popup.getContentView().findViewById(R.id.popup_search_go).performClick();
        assertFalse(popup.isShowing());

        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0, "手机");
        // The spaces around the text are trimmed before the search, giving "路由器".
        edit.setText(" 路由器 ");
        popup.getContentView().findViewById(R.id.popup_search_go).performClick();

        // With neither text nor hint there is nothing to search, and the popup stays open.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0, null);
        popup.getContentView().findViewById(R.id.popup_search_go).performClick();
        assertTrue(popup.isShowing());
        // Exactly two searches were made, in this order; the third click added nothing.
        assertEquals(Arrays.asList("手机", "路由器"), searched);
    }
}
