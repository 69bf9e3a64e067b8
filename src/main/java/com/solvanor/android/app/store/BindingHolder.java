/*
 * Pairs a data binding with the row view made from its root, so adapters set row data through
 * holder.binding. Notifier is registered on an observable list and answers every kind of change,
 * whole or ranged, with a full notifyDataSetChanged.
 */
package com.solvanor.android.app.store;

import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * A list row made from a binding; {@link Notifier} redraws an adapter whenever its observable list
 * changes.
 */
public class BindingHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final B binding;

    public BindingHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * The reported ranges are ignored. This suits MediaStoreItemAdapter, whose rows are items
     * flattened across packs, so a pack index there is not a row position.
     */
    static class Notifier<T extends ObservableList> extends ObservableList.OnListChangedCallback<T> {
        private final RecyclerView.Adapter<?> adapter;

        Notifier(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged(T sender) {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(T sender, int positionStart, int itemCount) {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(T sender, int positionStart, int itemCount) {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount) {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(T sender, int positionStart, int itemCount) {
            adapter.notifyDataSetChanged();
        }
    }
}
