/*
 * Holds a collection of tabs and a load state that starts as LOADING. Setting the state calls
 * notifyChange instead of passing a single property id.
 */
package com.solvanor.android.app.store.model;

import android.databinding.Bindable;
import android.databinding.BaseObservable;
import android.databinding.ObservableList;

public class TabList extends BaseObservable
{
    private final ObservableList<Tab> tabs;
    private MediaListLoadState tabListLoadState;

    public TabList(final ObservableList<Tab> tabs) {
        this.tabListLoadState = MediaListLoadState.LOADING;
        this.tabs = tabs;
    }

    /**
     * Marked Bindable, unlike PackList.getPacks.
     */
    @Bindable
    public ObservableList<Tab> getTabs() {
        return this.tabs;
    }

    public void setTabListLoadState(MediaListLoadState tabListLoadState) {
        this.tabListLoadState = tabListLoadState;
        notifyChange();
    }

    @Bindable
    public MediaListLoadState getTabListLoadState() {
        return this.tabListLoadState;
    }
}
