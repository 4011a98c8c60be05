/*
 * Tests WrapRecyclerView, which wraps the adapter it is given with header and footer rows. Each
 * test builds an inner SxCommonAdapter over "a", "b" and "c", whose click listener appends the
 * reported position to clicked. The first test checks how inner change events and view types are
 * shifted, the total count, and span sizes once a GridLayoutManager is set. The second lays the
 * view out and clicks a row to see which index is reported.
 */
package com.briterel.heshanghui.sxadapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class WrapRecyclerViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> data = new ArrayList<>(Arrays.asList("a", "b", "c"));
    private final List<Integer> clicked = new ArrayList<>();

    private SxCommonAdapter<String> adapter() {
        // convert writes each string into text1 of the platform's one-line list item layout.
        SxCommonAdapter<String> adapter = new SxCommonAdapter<String>(activity, data, android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(android.R.id.text1, s);
            }
        };
        adapter.setItemClickListener(new SxCommonAdapter.ItemClickListener() {
            @Override
            public void click(int position, ViewHolder holder) {
                clicked.add(position);
            }
        });
        return adapter;
    }

    @Test
    public void headersComeFirstFootersLastAndInnerChangesAreShiftedPastTheHeaders() {
        WrapRecyclerView recycler = new WrapRecyclerView(activity, null);
        recycler.addHeaderView(new View(activity));
        SxCommonAdapter<String> inner = adapter();
        recycler.setAdapter(inner);
        final List<String> events = new ArrayList<>();
        // getAdapter returns the wrapper, not inner, so the observer sees positions that include
        // the header.
        RecyclerView.Adapter<?> wrap = recycler.getAdapter();
        wrap.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                events.add("changed " + positionStart);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart);
            }
        });
        // The footer is added after the observer, after 1 header and 3 items, so it appears as an
        // insert at 4.
        recycler.addFooterView(new View(activity));
        // Inner position 1 moves past the one header, giving "changed 2".
        inner.notifyItemChanged(1);
        assertEquals(Arrays.asList("inserted 4", "changed 2"), events);
        // 1 header + 3 items + 1 footer = 5.
        assertEquals(5, wrap.getItemCount());
        // A data row keeps the inner adapter's view type, while the header and footer each get a
        // different type.
        assertEquals(inner.getItemViewType(0), wrap.getItemViewType(1));
        assertNotEquals(wrap.getItemViewType(1), wrap.getItemViewType(0));
        assertNotEquals(wrap.getItemViewType(1), wrap.getItemViewType(4));

        // A grid gives header and footer a whole row, but a lookup the caller set stays.
        GridLayoutManager grid = new GridLayoutManager(activity, 3);
        recycler.setLayoutManager(grid);
        // With 3 columns, the header at 0 and the footer at 4 span all 3, and the data row at 2
        // spans 1.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(2));
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(4));
        GridLayoutManager own = new GridLayoutManager(activity, 3);
        GridLayoutManager.SpanSizeLookup lookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        };
        own.setSpanSizeLookup(lookup);
        // A lookup already set on the manager is left in place when it is handed to the recycler.
        recycler.setLayoutManager(own);
        assertEquals(lookup, own.getSpanSizeLookup());
    }

    @Test
    public void itemClickReportsTheDataIndexBehindAHeader() {
        WrapRecyclerView recycler = new WrapRecyclerView(activity, null);
        // A one-column grid, so the header and all three rows are laid out.
        recycler.setLayoutManager(new GridLayoutManager(activity, 1));
        recycler.addHeaderView(new TextView(activity));
        recycler.setAdapter(adapter());
        activity.setContentView(recycler);
        // Measuring and laying out creates the view holders that findViewHolderForAdapterPosition
        // looks up.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);

        // Adapter position 2 is data index 1, "b", because the header holds position 0.
        TextView second = (TextView) recycler.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("b", second.getText().toString());
        second.performClick();
        assertEquals(Arrays.asList(1), clicked);
    }
}
