/*
 * View model for one tab's detail screen, fixed to the tab given at construction. Loading that
 * tab's packs and purchasing it both go to the shared repository, and purchases are tagged
 * DETAIL_VIEW.
 */
package com.solvanor.android.app.store.viewModels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.solvanor.android.app.store.MediaStoreRepository;
import com.solvanor.android.app.store.model.Tab;
import com.solvanor.android.app.store.model.TabList;
import com.solvanor.android.app.store.telemetry.MediaStoreTelemetry;

/**
 * The detail screen of one tab: its packs and items, loaded on demand, and its purchase button.
 */
public class VmMediaStoreDetail extends BaseObservable {

    private final MediaStoreRepository repository;
    private final Tab tab;

    public VmMediaStoreDetail(MediaStoreRepository repository, Tab tab) {
        this.repository = repository;
        this.tab = tab;
    }

    @Bindable
    public Tab getTab() {
        return tab;
    }

    @Bindable
    public TabList getTabList() {
        // Read from the repository on each call, so it reflects the repository's current list.
        return repository.getTabList();
    }

    public void loadPacks() {
        // Nothing is loaded at construction; the screen has to call this to get the packs.
        repository.loadPacks(tab);
    }

    public void purchase() {
        repository.purchase(tab, MediaStoreTelemetry.PurchaseSource.DETAIL_VIEW);
    }
}
