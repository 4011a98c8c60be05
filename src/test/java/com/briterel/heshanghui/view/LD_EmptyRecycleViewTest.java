/*
 * Tests that LD_EmptyRecycleView switches between its empty view and itself. The empty view shows
 * while there is no adapter or the adapter has no items, and the recycler is hidden then. After
 * items are added and notifyDataSetChanged is called, the empty view is gone and the recycler
 * shown; clearing the list shows the empty view again.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.view.View;

import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LD_EmptyRecycleViewTest {

    @Test
    public void emptyViewShowsWhileThereIsNoAdapterOrNoItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LD_EmptyRecycleView recycler = new LD_EmptyRecycleView(activity, null);
        View empty = new View(activity);
        // No adapter is set yet, which counts as empty.
        recycler.setEmptyView(empty);
        assertEquals(View.VISIBLE, empty.getVisibility());

        List<String> data = new ArrayList<>();
        CommonAdapter<String> adapter = new CommonAdapter<String>(activity, android.R.layout.simple_list_item_1, data) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
            }
        };
        recycler.setAdapter(adapter);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, recycler.getVisibility());

        data.add("a");
        // The notify call is what makes the view check the count again.
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, recycler.getVisibility());

        data.clear();
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, empty.getVisibility());

        // An empty view set after the adapter already has items stays hidden.
        data.add("b");
        // "b" was added without a notify, yet setEmptyView sees one item, so the new empty view
        // starts hidden.
        View later = new View(activity);
        recycler.setEmptyView(later);
        assertEquals(View.GONE, later.getVisibility());
    }
}
