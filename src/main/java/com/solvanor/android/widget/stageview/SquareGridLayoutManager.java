/*
 * Keeps the grid near square by weighing the widest row against the number of rows when choosing a
 * row, and rebuilds every row whenever a removal leaves that difference non-zero.
 */
package com.solvanor.android.widget.stageview;

import android.view.View;

import java.util.Comparator;

/**
 * Places children in a square grid fashion.
 */
public class SquareGridLayoutManager extends GridLayoutManager {

    /**
     * With no rows, a row is started. If the grid is not n-by-n and no row is wider than the row
     * count, the shortest row is filled; ties go to the row later in the list, which is the older
     * one since addRow inserts at the front. Otherwise a new row is opened. Example: sizes [1, 2]
     * pick the 1-view row.
     */
    @Override
    protected final Row chooseRow() {
        final Rows rows = getRows();
        
        if (rows.size() == 0) {
            return getRows().addRow();
        } else if (!rows.isRectangular() && getColumnExcess() <= 0) {
            return getRows().sortedBy(new Comparator<Row>() {
                @Override
                public final int compare(Row lhs, Row rhs) {
                    final int sizeDifference = lhs.size() - rhs.size();
                    return sizeDifference == 0 ? getRows().indexOfRow(rhs) - getRows().indexOfRow(lhs) : sizeDifference;
                }
            }).first();
        } else {
            return getRows().addRow();
        }
    }

    @Override
    public final void removeChild(View child) {
        super.removeChild(child);

        // The rebuild feeds the stage's children back through chooseRow in stage order.
        if (getColumnExcess() != 0) {
            getRows().clear();
            
            for (int i = 0; i < stage.getChildCount(); ++i) {
                chooseRow().insertView(0, stage.getChildAt(i));
            }
        }
    }

    /**
     * Returns the difference between the largest number of views in a row and the number of rows
     *
     * @return the number of excess columns
     */
    private int getColumnExcess() {
        int maxColumns = -1;
        
        final Rows rows = getRows();
        
        for (Row row : rows) {
            final int rowElementCount = row.size();
            if (rowElementCount > maxColumns) {
                maxColumns = rowElementCount;
            }
        }

        return maxColumns - rows.size();
    }
}
