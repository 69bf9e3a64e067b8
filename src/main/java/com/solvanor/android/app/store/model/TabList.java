/*
 * Holds a collection of tabs and a load state that starts as LOADING. Setting the state calls
 * notifyChange instead of passing a single property id.
 */
package com.solvanor.android.app.store.model;

import android.databinding.Bindable;
import android.databinding.a_2;
import android.databinding.g;

public class TabList extends a_2
{
    private final g<Tab> tabs;
    private MediaListLoadState tabListLoadState;

    public TabList(final g<Tab> tabs) {
        this.tabListLoadState = MediaListLoadState.LOADING;
        this.tabs = tabs;
    }

    /**
     * Marked Bindable, unlike PackList.getPacks.
     */
    @Bindable
    public g<Tab> getTabs() {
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
