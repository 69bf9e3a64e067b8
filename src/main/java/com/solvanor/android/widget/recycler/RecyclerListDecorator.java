/*
 * Presents a wrapped adapter with caller-built header views before its items and footer views
 * after them. Positions fall into three bands: headers, then the wrapped items shifted by the
 * header count, then footers. Each adapter call checks the band and either serves the extra view
 * or forwards to ViewFacingWrapper with the shifted position. Header and footer items share a
 * reserved view type and a CellHolder, and binding moves the stored view into that holder's frame.
 * Change events from the wrapped adapter pass through the overridden notifyRange methods, which
 * add the header count.
 */
package com.solvanor.android.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Wraps another adapter, exposing additional header/footer items.
 * Support for onFailedToRecycle is maintained, etc.
 *
 */
public class RecyclerListDecorator<VH extends RecyclerView.ViewHolder> extends ViewFacingWrapper<RecyclerView.ViewHolder, VH> {
    /**
     * Extra views in display order; a view's index in its list is its offset within its band.
     */
    final List<View> headerViews = new ArrayList<View>();
    final List<View> footerViews = new ArrayList<View>();
    final Context context;
    final LayoutInflater inflater;
    /**
     * Drawn from instanceCounter at construction and mixed into the ids of header and footer
     * views.
     */
    final int decoratorId;

    static final AtomicInteger instanceCounter = new AtomicInteger(0); // used for auto assignment of ids to views - JVM wide

    public RecyclerListDecorator(Context context, RecyclerView.Adapter<VH> delegate) {
        super(delegate);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.decoratorId = instanceCounter.incrementAndGet();
    }

    // #region Adapter Peculiarities

    //region Handling reserved indices & indices shift
    private boolean isExtraPosition(int position) {
        // Example: 2 headers, 5 wrapped items and 1 footer give 8 positions, where 0 to 1 are
        // headers, 2 to 6 are wrapped items 0 to 4, and 7 is footer 0.
        return isHeaderPosition(position) || position >= (headerViews.size() + getWrappedItemCount());
    }

    private boolean isHeaderPosition(int position) {
        return position < headerViews.size();
    }


    /**
     * toWrappedPosition and toInternalPosition are inverses; both depend on the current header
     * count.
     */
    private int toWrappedPosition(int position) {
        return position - headerViews.size();
    }

    private int toInternalPosition(int position) {
        return headerViews.size() + position;
    }
    /**
     * ViewFacingWrapper's observer calls these overrides with wrapped positions, and they are
     * shifted past the headers before being reported.
     */
    @Override
    final public void notifyRangeChanged(int positionStart, int itemCount) {
        super.notifyRangeChanged(toInternalPosition(positionStart), itemCount);
    }

    @Override
    final public void notifyRangeInserted(int positionStart, int itemCount) {
        super.notifyRangeInserted(toInternalPosition(positionStart), itemCount);
    }

    @Override
    final public void notifyRangeRemoved(int positionStart, int itemCount) {
        super.notifyRangeRemoved(toInternalPosition(positionStart), itemCount);
    }

    @Override
    final public void notifyRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.notifyRangeMoved(toInternalPosition(fromPosition), toInternalPosition(toPosition), itemCount);
    }
    //endregion

    //region Wrapping wrapped's api
    /** We use the PREINFLATED view type for header and footer views
     */
    @Override
    public int getItemViewType(int position) {
        // The +1 shift on wrapped view types is undone by the -1 in onCreateViewHolder, so the two
        // must change together.
        return isExtraPosition(position)
                ? ReservedViewTypes.PREINFLATED.viewType
                : super.getItemViewType(toWrappedPosition(position)) + 1;
    }

    /**
     * For header and footer items, the id set in addHeaderView or addFooterView serves as the item
     * id.
     */
    @Override
    public long getItemId(int position) {
        return isExtraPosition(position) ? getExtraView(position).getId() : super.getItemId(toWrappedPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // header and footer views get a CellHolder; other view types are shifted back by one for the wrapped adapter
        return viewType == ReservedViewTypes.PREINFLATED.viewType
                ? new CellHolder(viewGroup)
                : super.onCreateViewHolder(viewGroup, viewType - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Reserved positions always get a CellHolder, because getItemViewType and
        // onCreateViewHolder agree on the reserved type.
        if (isExtraPosition(position)) {
            CellHolder cellHolder = (CellHolder)viewHolder;
            View extraView = getExtraView(position);
            if (extraView instanceof RecyclerView) {
                throw new IllegalArgumentException();
            }
            FrameLayout frameLayout = (FrameLayout)cellHolder.itemView;
            // Skipping the move when the view is already in this frame avoids needless detaching
            // on rebind.
            if (frameLayout.getChildAt(0) != extraView) {
                // A view can have only one parent, so it is removed from its previous frame first;
                // the cast assumes that parent is a FrameLayout, as CellHolder frames are.
                ViewParent viewParent = extraView.getParent();
                if (viewParent != null) {
                    ((FrameLayout)viewParent).removeView(extraView);
                }
                frameLayout.removeAllViews();
                frameLayout.addView(extraView);
            }
        } else {
            super.onBindViewHolder(viewHolder, toWrappedPosition(position));
        }
    }

    /**
     * Footers are indexed after the headers and wrapped items, so in the example above position 7
     * gives 7 - 5 - 2 = 0.
     */
    private View getExtraView(int pos) {
        return isHeaderPosition(pos)
                ? headerViews.get(pos)
                : footerViews.get(pos - getWrappedItemCount() - headerViews.size());
    }
    // ## Lifecycle methods

    private static boolean isWrappedHolder(RecyclerView.ViewHolder holder) {
        return ! (holder instanceof CellHolder);
    }
    /**
     * Emptying the frame frees the extra view so another holder can take it.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (isWrappedHolder(holder)) {
            super.onViewRecycled(holder);
        } else {
            ((ViewGroup)holder.itemView).removeAllViews();
        }
    }

    /**
     * CellHolders report false without involving the wrapped adapter, which never saw them.
     */
    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return isWrappedHolder(holder) && super.onFailedToRecycleView(holder);
    }


    /**
     * Lifecycle callbacks for CellHolders stay here, because the wrapped adapter only knows its
     * own holders.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (isWrappedHolder(holder)) {
            super.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (isWrappedHolder(holder)) {
            super.onViewDetachedFromWindow(holder);
        }
    }


    /**
     * The total count adds the extra views to the wrapped count, so every position rule above
     * depends on it.
     */
    @Override
    public int getItemCount() {
        return getWrappedItemCount() + headerViews.size() + footerViews.size();
    }
    //endregion

    // #endregion
    /** Adds a view shown before the wrapped adapter's items, and gives it an id derived from this decorator
     * @param view
     */
    public final void addHeaderView(View view) {
        // Because & binds tighter than |, the sum is masked to 22 bits and then bit 23 is set;
        // with decoratorId 1 and position 0, the id is 0x800000 | 256 = 0x800100. The new header
        // takes the last header position.
        int position = headerViews.size();
        view.setId(0x800000 | ((decoratorId << 8) + position) & 0x3fffff);
        this.headerViews.add(view);
        notifyItemInserted(position);
    }

    /** Adds a view shown after the wrapped adapter's items, and gives it an id derived from this decorator */
    public final void addFooterView(View view) {
        // This is the count before adding, which is the new footer's position at the end of the
        // list; footer ids also set bit 22, as 0xc00000 does.
        int position = getItemCount();
        view.setId(0xc00000 | ((decoratorId << 8) + footerViews.size()) & 0x3fffff);
        this.footerViews.add(view);
        notifyItemInserted(position);
    }

}
