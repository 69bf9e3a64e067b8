/*
 * View model behind the store's browse screen. Its bindable getters read the tab list from the
 * repository on every call instead of keeping a copy. Both actions forward the tab to the
 * repository together with a telemetry source, and opening then also hands the tab to the opener.
 */
package com.solvanor.android.app.store.viewModels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableList;

import com.solvanor.android.app.store.MediaStoreRepository;
import com.solvanor.android.app.store.model.Tab;
import com.solvanor.android.app.store.model.TabList;
import com.solvanor.android.app.store.telemetry.MediaStoreTelemetry;

/**
 * The browse screen: the store's tab list, opening a tab and adding one from its row.
 */
public class VmMediaStoreBrowse extends BaseObservable {

    /**
     * Supplied by whoever builds the view model; openTab calls it only after the open has been
     * reported.
     */
    public interface TabOpener {
        void openTab(Tab tab);
    }

    private final MediaStoreRepository repository;
    private final TabOpener opener;

    public VmMediaStoreBrowse(MediaStoreRepository repository, TabOpener opener) {
        this.repository = repository;
        this.opener = opener;
    }

    @Bindable
    public TabList getTabList() {
        return repository.getTabList();
    }

    @Bindable
    public ObservableList<Tab> getTabs() {
        return repository.getTabList().getTabs();
    }

    public void openTab(Tab tab) {
        // Reported first with TABLIST as its source, then the opener navigates.
        repository.reportTabOpened(tab, MediaStoreTelemetry.OpenTabSource.TABLIST);
        opener.openTab(tab);
    }

    public void purchase(Tab tab) {
        // Row purchases are tagged TOP_VIEW, unlike the DETAIL_VIEW source the detail screen's
        // purchase uses.
        repository.purchase(tab, MediaStoreTelemetry.PurchaseSource.TOP_VIEW);
    }
}
