/*
 * Shows one row per tab in the view model's observable tab list, redrawn through a Notifier on
 * that list. Each bind sets the row's tab and flushes the binding at once with
 * executePendingBindings. It then sets click listeners that capture this tab, replacing the
 * listeners left from whatever tab the recycled row showed before.
 */
package com.solvanor.android.app.store;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvanor.android.app.databinding.MediaStoreBrowseTabItemBinding;
import com.solvanor.android.app.store.model.Tab;
import com.solvanor.android.app.store.viewModels.VmMediaStoreBrowse;

/**
 * The browse screen's rows, one a tab: a click opens the tab, its purchase button adds it.
 */
public class MediaStoreTabAdapter extends RecyclerView.Adapter<BindingHolder<MediaStoreBrowseTabItemBinding>> {

    private final VmMediaStoreBrowse vm;

    public MediaStoreTabAdapter(VmMediaStoreBrowse vm) {
        this.vm = vm;
        vm.getTabs().addOnListChangedCallback(new BindingHolder.Notifier<>(this));
    }

    @Override
    public int getItemCount() {
        return vm.getTabs().size();
    }

    @Override
    public BindingHolder<MediaStoreBrowseTabItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder<>(MediaStoreBrowseTabItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingHolder<MediaStoreBrowseTabItemBinding> holder, int position) {
        final Tab tab = vm.getTabs().get(position);
        holder.binding.setTab(tab);
        // Flushing now means a recycled row is already up to date when it is laid out, with no
        // frame showing the previous tab.
        holder.binding.executePendingBindings();
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.openTab(tab);
            }
        });
        // A row layout without the purchase button gets only the row click that opens the tab.
        if (holder.binding.mediaStorePurchaseButtonLayout != null) {
            holder.binding.mediaStorePurchaseButtonLayout.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.purchase(tab);
                }
            });
        }
    }
}
