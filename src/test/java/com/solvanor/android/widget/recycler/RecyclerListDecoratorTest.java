/*
 * Checks how RecyclerListDecorator lays headers, adapter items and footers over one run of
 * positions. With two headers, the three rows of Items and one footer, positions 0–1 are headers,
 * 2–4 are items and 5 is the footer. Header and footer positions report the PREINFLATED view type,
 * and their views come back as a child of the created cell. Item positions reach the wrapped
 * adapter with the header count subtracted.
 */
package com.solvanor.android.widget.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerListDecoratorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Three rows, each showing its own position as text.
     */
    static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("item " + position);
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    @Test
    public void headersItemsAndFooterShareThePositions() {
        RecyclerListDecorator<RecyclerView.ViewHolder> decorator = new RecyclerListDecorator<>(context, new Items());
        View header0 = new View(context);
        View header1 = new View(context);
        View footer = new View(context);
        decorator.addHeaderView(header0);
        decorator.addHeaderView(header1);
        decorator.addFooterView(footer);
        FrameLayout parent = new FrameLayout(context);

        assertEquals(6, decorator.getItemCount());
        assertEquals(ReservedViewTypes.PREINFLATED.viewType, decorator.getItemViewType(1));
        // Position 2 is the first item; it reports type 1, not the 0 that Items inherits as its
        // own view type.
        assertEquals(1, decorator.getItemViewType(2));
        // A footer's item id is the id of its view.
        assertEquals(footer.getId(), decorator.getItemId(5));

        RecyclerView.ViewHolder item = decorator.onCreateViewHolder(parent, decorator.getItemViewType(3));
        decorator.onBindViewHolder(item, 3);
        // Position 3 minus two headers is inner position 1.
        assertEquals("item 1", ((TextView) item.itemView).getText().toString());

        RecyclerView.ViewHolder cell = decorator.onCreateViewHolder(parent, decorator.getItemViewType(5));
        decorator.onBindViewHolder(cell, 5);
        // The footer view is the first child of the created cell, not the cell itself.
        assertSame(footer, ((ViewGroup) cell.itemView).getChildAt(0));
    }

    @Test
    public void stableIdsCanBeTurnedOnAfterConstruction() {
        RecyclerListDecorator<RecyclerView.ViewHolder> decorator = new RecyclerListDecorator<>(context, new Items());
        decorator.setHasStableIds(true);
        assertTrue(decorator.hasStableIds());
    }
}
