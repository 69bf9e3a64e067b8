/*
 * Arranges a StageView's children in a grid. A Rows model holds the grid, onMeasure sizes every
 * cell from it and onLayout positions every cell from it. The abstract chooseRow picks the Row
 * that receives each newly added view. addChild, removeFromRows and replaceChild change the row
 * model and the stage's child list together, so the two stay in step. When the stage is at least
 * as tall as it is wide, rows run top to bottom and their views run left to right; otherwise the
 * grid is transposed and rows become columns. attach has to run before adding, replacing, clearing
 * or measuring a non-empty grid, since those paths read stage.
 */
package com.solvanor.android.widget.stageview;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Manages the layout of views in a grid view.<br>
 * Implementations choose the row each added view goes to in {@link #chooseRow()}.
 *
 * @see com.solvanor.android.widget.stageview.SquareGridLayoutManager
 */
public abstract class GridLayoutManager implements StageView.LayoutManager {

    /**
     * Set only by attach; read here and by subclasses, which walk its children when rebuilding
     * rows.
     */
    protected StageView      stage;
    /**
     * The grid model: an ordered list of rows, each an ordered list of views; clear replaces it
     * with a fresh instance.
     */
    private   Rows           rows        = new Rows();
    /**
     * Both placers are reused across layout passes, so onLayout resets their cursor fields before
     * each pass.
     */
    private   RowCellPlacer  rowPlacer   = new RowCellPlacer();
    private   ColumnCellPlacer columnPlacer = new ColumnCellPlacer();
    /**
     * Reported by getMaxChildren and compared against the stage's child count by hasRoom; addChild
     * does not consult it.
     */
    private final int maxChildren = 6;

    @Override
    public final void attach(StageView stage) {
        this.stage = stage;
    }

    public final int getMaxChildren() {
        return maxChildren;
    }

    public final boolean hasRoom() {
        return stage.getChildCount() < getMaxChildren();
    }

    /**
     * A null child is ignored. The view is inserted at position 0 of the chosen row, so within a
     * row the most recently added view is laid out first. It is also appended to the stage, whose
     * child order does not affect placement because onLayout walks the rows.
     */
    public final void addChild(View child) {
        if (child != null) {
            chooseRow().insertView(0, child);
            stage.addView(child);
        }
    }

    /**
     * Not final so that subclasses can re-flow the remaining views after a removal. A view found
     * in no row is left untouched, including on the stage.
     */
    public void removeChild(View child) {
        removeFromRows(child);
    }

    /**
     * Does nothing if either view is null or both are the same view. toBeAdded takes
     * toBeReplaced's exact slot in its row. If toBeReplaced is found in no row, no insertion takes
     * place.
     */
    public final void replaceChild(View toBeReplaced, View toBeAdded) {
        if ((toBeReplaced != toBeAdded) && (toBeReplaced != null) && (toBeAdded != null)) {
            // A view already on the stage is first pulled out of its own row, which may drop that
            // row, so that it never appears in two cells.
            if (stage.indexOfChild(toBeAdded) != -1) {
                removeFromRows(toBeAdded);
            }

            for (Row row : rows) {
                final int index = row.indexOfView(toBeReplaced);

                if (index != -1) {
                    // Inserting before removing keeps index pointing at the old slot; toBeReplaced
                    // shifts to index + 1 and is then removed from the list.
                    row.insertView(index, toBeAdded);
                    row.removeView(toBeReplaced);
                    stage.removeView(toBeReplaced);
                    // The new view is appended at the end of the stage's child list; its grid
                    // position comes solely from the row model.
                    stage.addView(toBeAdded);
                    break;
                }
            }
        }
    }

    /**
     * Swaps in a new Rows instead of emptying the old one, so a Rows reference obtained earlier
     * from getRows keeps its former contents.
     */
    public final void clear() {
        this.rows = new Rows();
        stage.removeAllViews();
    }

    /**
     * Only the width and height of the given bounds are used, to choose the orientation; cells are
     * placed starting at 0,0. Example, portrait, rows [A, B] then [C]: A goes to (0,0), B goes to
     * (A's width, 0), newLine then resets left and moves top to A's height, and C goes to (0, A's
     * height).
     */
    @Override
    public final void onLayout(int l, int t, int r, int b) {
        if (stage.getChildCount() == 0) {
            return;
        }

        // A square stage counts as portrait, matching the test in onMeasure.
        final boolean portraitLayout = b - t >= r - l;
        final CellPlacer placer = portraitLayout ? rowPlacer : columnPlacer;

        // Resetting is required because the placer keeps its cursor from the previous pass.
        placer.left = placer.top = placer.width = placer.height = 0;

        for (final Row row : rows) {
            for (View child : row) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                // Width and height are stored before advance, so advance and newLine step by the
                // size of the cell just placed.
                placer.height = childHeight;
                placer.width = childWidth;
                child.layout(placer.left, placer.top, placer.left + placer.width, placer.top + placer.height);
                placer.advance();
            }

            // newLine uses the size of the row's last cell; onMeasure gives every cell of a row
            // the same height, or width when transposed, so that cell stands for the whole row.
            placer.newLine();
        }
    }

    /**
     * Splits the stage's measured size evenly: the row axis by the number of rows, and the cross
     * axis of each row by that row's own view count. Leftover pixels go one each to the first rows
     * and to the first views of a row. Example: portrait stage 101 wide and 301 high, rows of 2
     * and 1 views. Heights are 151 and 150; the first row gets widths 51 and 50, the second row
     * gets 100.
     */
    @Override
    public final void onMeasure() {
        if (rows.size() == 0) {
            return;
        }

        final int stageHeight = stage.getMeasuredHeight();
        final int stageWidth = stage.getMeasuredWidth();
        // In landscape the roles swap: the stage width is shared among the rows, now columns, and
        // each row's views share the stage height.
        final boolean portraitLayout = stageHeight >= stageWidth;

        int partialHeight = portraitLayout
                ? stageHeight / rows.size()
                : stageWidth / rows.size();

        int remainingHeightPixels = portraitLayout
                ? stageHeight % rows.size()
                : stageWidth % rows.size();

        for (final Row row : rows) {
            // Dividing by row.size() relies on no row being empty at measure time; removeFromRows
            // drops rows as soon as they become empty.
            int partialWidth = portraitLayout
                    ? stageWidth / row.size()
                    : stageHeight / row.size();

            int remainingWidthPixels = portraitLayout
                    ? stageWidth % row.size()
                    : stageHeight % row.size();

            final int currentHeight = partialHeight + (remainingHeightPixels > 0 ? 1 : 0);
            // The counter goes negative after the remainder is used up, so later rows get no extra
            // pixel.
            --remainingHeightPixels;

            for (final View child : row) {
                final int currentWidth = partialWidth + (remainingWidthPixels > 0 ? 1 : 0);
                // Same remainder scheme as for rows, applied within one row.
                --remainingWidthPixels;

                if (portraitLayout) {
                    child.measure(
                            View.MeasureSpec.makeMeasureSpec(currentWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(currentHeight, View.MeasureSpec.EXACTLY));
                } else {
                    // Transposed case: currentHeight is the column's width and currentWidth is the
                    // cell's height, so the two specs trade places.
                    child.measure(
                            View.MeasureSpec.makeMeasureSpec(currentHeight, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(currentWidth, View.MeasureSpec.EXACTLY));
                }
            }
        }
    }

    /**
     * The returned row is measured and laid out only if it belongs to getRows; addChild puts the
     * new view at its position 0.
     */
    protected abstract Row chooseRow();

    /**
     * Returns the live model rather than a copy, so subclasses can add, clear and inspect rows
     * directly.
     */
    protected final Rows getRows() {
        return rows;
    }

    /**
     * Removes a view from the row holding it, drops that row if it becomes empty and removes the
     * view from the stage.
     *
     * @param view the view to remove
     */
    private void removeFromRows(View view) {
        // The labelled break stops at the first match. It is also needed because continuing would
        // step ArrayList iterators over lists that were just modified, which fails with
        // ConcurrentModificationException.
        rowLoop:
        for (Row row : rows) {
            for (View child : row) {
                if (child == view) {
                    row.removeView(child);

                    // Dropping empty rows keeps onMeasure from dividing by a zero row size.
                    if (row.size() == 0) {
                        rows.removeRow(row);
                    }

                    stage.removeView(view);
                    break rowLoop;
                }
            }
        }
    }

    /**
     * Places cells, that is views measured with the appropriate size so that they can be layed out, on partial rows
     */
    abstract static class CellPlacer {
        /**
         * left and top are the cursor for the next cell; width and height are the size of the cell
         * just placed, set by onLayout before each advance.
         */
        int left = 0;
        int top = 0;
        int width = 0;
        int height = 0;

        abstract void newLine();

        abstract void advance();
    }

    /**
     * Places cells in the classical, left-to-right, top-to-bottom order
     */
    static final class RowCellPlacer extends CellPlacer {
        @Override
        final void newLine() {
            left = 0;
            // Moves down by the height of the last cell of the finished row and back to the left
            // edge.
            top += height;
        }

        @Override
        final void advance() {
            left += width;
        }
    }

    /**
     * Places cells in the top-to-bottom, left-to-right order, i.e. transposing rows and columns
     */
    static final class ColumnCellPlacer extends CellPlacer {
        @Override
        final void newLine() {
            top = 0;
            // Moves right by the width of the last cell of the finished column and back to the top
            // edge.
            left += width;
        }

        @Override
        final void advance() {
            top += height;
        }
    }

    /**
     * The set of rows, that is, ordered lists of widgets to be laid out in tightly wrapped columns (e.g. left-to-right, top-to-bottom)
     */
    protected static class Rows implements Iterable<Row> {
        /**
         * Iteration order is the order in which onMeasure and onLayout visit the rows.
         */
        private List<Row> rowList;

        private Rows() {
            rowList = new ArrayList<Row>();
        }

        /**
         * Wraps the given list without copying it; sortedBy passes a fresh list, so the result
         * shares Row objects but not their order.
         */
        private Rows(final List<Row> rowList) {
            this.rowList = rowList;
        }

        public final int size() {
            return rowList.size();
        }

        public final Row addRow() {
            final Row row = new Row();
            // New rows go to the front, so the newest row is measured and laid out first.
            rowList.add(0, row);
            return row;
        }

        public final void removeRow(Row row) {
            rowList.remove(row);
        }

        public final void clear() {
            rowList.clear();
        }

        /**
         * Returns the index of a row, or -1 if that row is not part of this Rows
         *
         * @param row the row to check
         * @return the index of that row, or -1 if the row doesn't belong to us
         */
        public final int indexOfRow(final Row row) {
            return rowList.indexOf(row);
        }

        public final Row first() {
            // Throws IndexOutOfBoundsException when there are no rows.
            return rowList.get(0);
        }

        /**
         * True only for a full n-by-n grid, where every row holds as many views as there are rows.
         * Example: row sizes 2,2 give true; 2,2,2 give false; 2,1 give false; no rows give false.
         */
        public final boolean isRectangular() {
            if (rowList.size() == 0) {
                return false;
            }

            final int firstRowSize = rowList.get(0).size();

            for (int i = 1; i < rowList.size(); ++i) {
                final int rowSize = rowList.get(i).size();

                if (firstRowSize != rowSize) {
                    return false;
                }
            }

            return firstRowSize == rowList.size();
        }

        /**
         * Returns a new Rows object, sorted according to a given comparator
         *
         * @param sorting the sorting criteria
         * @return a new Rows object, whose iteration order is the same as the sorting criteria
         */
        public final Rows sortedBy(final Comparator<Row> sorting) {
            // Sorting a copy leaves the live row order, and so the layout, unchanged.
            List<Row> sortedList = new ArrayList<Row>(rowList);
            Collections.sort(sortedList, sorting);
            return new Rows(sortedList);
        }

        /**
         * remove is unsupported, so rows change only through addRow, removeRow and clear.
         */
        @Override
        public Iterator<Row> iterator() {
            return new Iterator<Row>() {
                Iterator<Row> rowIterator = rowList.iterator();

                @Override
                public final boolean hasNext() {
                    return rowIterator.hasNext();
                }

                @Override
                public final Row next() {
                    return rowIterator.next();
                }

                @Override
                public final void remove() {
                    throw new UnsupportedOperationException();
                }
            };
        }
    }

    /**
     * A row, that is, an ordered list of widgets to be laid out in left-to-right order from left to right edge
     */
    protected static class Row implements Iterable<View> {
        private List<View> views;

        protected Row() {
            views = new ArrayList<View>();
        }

        /**
         * Inserts a view in this row.
         *
         * @param position the position to insert at
         * @param view     the view to insert
         */
        public final void insertView(int position, View view) {
            // position must lie between 0 and size(), or the list throws
            // IndexOutOfBoundsException.
            views.add(position, view);
        }

        /**
         * Removes a view from this row.
         *
         * @param view the view to remove
         */
        public final void removeView(View view) {
            // Removes the first equal view and does nothing if the view is absent.
            views.remove(view);
        }

        /**
         * Returns the number of views in this row.
         *
         * @return the number of views
         */
        public final int size() {
            return views.size();
        }

        /**
         * Returns the index of a view, or -1 if the view is not part of this row.
         *
         * @param view the view to check
         * @return the index or -1 when the view is not in this row
         */
        public final int indexOfView(View view) {
            return views.indexOf(view);
        }

        /**
         * Like Rows, removal is unsupported, so views change only through insertView and
         * removeView.
         */
        @Override
        public Iterator<View> iterator() {
            return new Iterator<View>() {
                Iterator<View> viewIterator = views.iterator();
                @Override
                public final boolean hasNext() {
                    return viewIterator.hasNext();
                }

                @Override
                public final View next() {
                    return viewIterator.next();
                }

                @Override
                public final void remove() {
                    throw new UnsupportedOperationException();
                }
            };
        }
    }
}
