/*
 * Shows the items of every pack in one PackList as a single flat sequence. The count and each
 * position are computed by walking the packs in order on every call. A Notifier on the pack list
 * redraws all tiles when that list changes.
 */
package com.solvanor.android.app.store;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solvanor.android.app.databinding.MediaStoreTabDetailItemBinding;
import com.solvanor.android.app.store.model.Item;
import com.solvanor.android.app.store.model.Pack;
import com.solvanor.android.app.store.model.PackList;

/**
 * The detail screen's tiles: the items of every pack of a tab, pack after pack.
 */
public class MediaStoreItemAdapter extends RecyclerView.Adapter<BindingHolder<MediaStoreTabDetailItemBinding>> {

    private final PackList packList;

    public MediaStoreItemAdapter(PackList packList) {
        this.packList = packList;
        // Only the list of packs is observed here, not each pack's own item list.
        packList.getPacks().addOnListChangedCallback(new BindingHolder.Notifier<>(this));
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Pack pack : packList.getPacks()) {
            count += pack.getItems().size();
        }
        return count;
    }

    /**
     * Skips whole packs until the position falls inside one. For example, with packs of 3 and 2
     * items, position 4 passes the first pack (4 - 3 = 1) and returns the second pack's item at
     * index 1. A position at or past the total throws.
     */
    private Item getItem(int position) {
        for (Pack pack : packList.getPacks()) {
            if (position < pack.getItems().size()) {
                return pack.getItems().get(position);
            }
            position -= pack.getItems().size();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public BindingHolder<MediaStoreTabDetailItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder<>(MediaStoreTabDetailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingHolder<MediaStoreTabDetailItemBinding> holder, int position) {
        holder.binding.setItem(getItem(position));
        holder.binding.executePendingBindings();
    }
}
