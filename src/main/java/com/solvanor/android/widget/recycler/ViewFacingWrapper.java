/*
 * Forwards the main adapter calls to a delegate adapter, casting holders between the outer type
 * and the delegate's subtype. The constructor copies the delegate's stable-id flag and registers
 * an observer that relays the delegate's range events to the protected notifyRange methods. By
 * default those methods re-issue the events unchanged, and subclasses override them to remap
 * positions. getWrappedItemCount always reads the delegate, even when getItemCount is overridden.
 */
package com.solvanor.android.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter that forwards to a wrapped adapter.
 * Change notifications of the wrapped adapter go through the protected notifyRange methods,
 * so subclasses can shift their positions.
 */
public abstract class ViewFacingWrapper<Wrapper extends RecyclerView.ViewHolder, Wrapped extends Wrapper> extends RecyclerView.Adapter<Wrapper> {
    private final RecyclerView.Adapter<Wrapped> delegate;

    public ViewFacingWrapper(RecyclerView.Adapter<Wrapped> delegate) {
        this.delegate = delegate;
        // Starts with the delegate's stable-id flag.
        super.setHasStableIds(delegate.hasStableIds());

        delegate.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            final public void onChanged() {
                // A full data change carries no positions, so it goes straight out without
                // remapping.
                notifyDataSetChanged();
            }

            @Override
            final public void onItemRangeChanged(int positionStart, int itemCount) {
                // Calling through the outer instance dispatches to subclass overrides such as the
                // header shift in RecyclerListDecorator.
                ViewFacingWrapper.this.notifyRangeChanged(positionStart, itemCount);
            }

            @Override
            final public void onItemRangeInserted(int positionStart, int itemCount) {
                ViewFacingWrapper.this.notifyRangeInserted(positionStart, itemCount);
            }

            @Override
            final public void onItemRangeRemoved(int positionStart, int itemCount) {
                ViewFacingWrapper.this.notifyRangeRemoved(positionStart, itemCount);
            }

            @Override
            final public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                ViewFacingWrapper.this.notifyRangeMoved(fromPosition, toPosition, itemCount);
            }
        });
    }

    protected void notifyRangeInserted(int positionStart, int itemCount) {
        this.notifyItemRangeInserted(positionStart, itemCount);
    }

    protected void notifyRangeChanged(int positionStart, int itemCount) {
        this.notifyItemRangeChanged(positionStart, itemCount);
    }

    protected void notifyRangeRemoved(int positionStart, int itemCount) {
        this.notifyItemRangeRemoved(positionStart, itemCount);
    }

    protected void notifyRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // Equal positions notify nothing. Example: from 2, to 5, count 2 issues two
        // notifyItemMoved(2, 5) calls.
        if (fromPosition < toPosition) {
            // each moved item leaves the next one at fromPosition
            for (int i = 0; i < itemCount; ++i) {
                this.notifyItemMoved(fromPosition, toPosition);
            }
        } else if (fromPosition > toPosition) {
            // Here the target advances after each call: from 5, to 2, count 2 issues
            // notifyItemMoved(5, 2) and then notifyItemMoved(5, 3).
            for (int i = 0; i < itemCount; ++i) {
                this.notifyItemMoved(fromPosition, toPosition++);
            }
        }
    }

    // #region Wrapping delegates' API
    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public Wrapper onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return (Wrapper)delegate.onCreateViewHolder(viewGroup, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(Wrapper holder, int position) {
        delegate.onBindViewHolder((Wrapped) holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(Wrapper holder) {
        delegate.onViewRecycled((Wrapped) holder);
    }

    @Override
    public int getItemCount() {
        return delegate.getItemCount();
    }

    /**
     * Being final and reading the delegate directly, this gives subclasses the wrapped count even
     * after they add items in getItemCount.
     */
    protected final int getWrappedItemCount() {
        return delegate.getItemCount();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {

        // Only this adapter's flag changes here: the delegate already has this adapter's observer,
        // so it refuses the change.
        super.setHasStableIds(hasStableIds);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onFailedToRecycleView(Wrapper holder) {
        return delegate.onFailedToRecycleView((Wrapped) holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(Wrapper holder) {
        delegate.onViewAttachedToWindow((Wrapped) holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(Wrapper holder) {
        delegate.onViewDetachedFromWindow((Wrapped) holder);
    }

    //endregion
}
