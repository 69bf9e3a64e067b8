/*
 * Wraps a collection of packs with a load state that starts as LOADING. Changing the state calls
 * notifyChange rather than passing a single property id.
 */
package com.solvanor.android.app.store.model;

import android.databinding.Bindable;
import android.databinding.BaseObservable;
import android.databinding.ObservableList;

public class PackList extends BaseObservable
{

    private final ObservableList<Pack> packs;
    private MediaListLoadState packListLoadState;

    public PackList(final ObservableList<Pack> packs) {
        this.packListLoadState = MediaListLoadState.LOADING;
        this.packs = packs;
    }

    /**
     * Returns the same collection given to the constructor; the field is final and has no setter.
     */
    public ObservableList<Pack> getPacks() {
        return packs;
    }

    @Bindable
    public MediaListLoadState getPackListLoadState() {
        return this.packListLoadState;
    }

    public void setPackListLoadState(MediaListLoadState packListLoadState) {
        this.packListLoadState = packListLoadState;
        notifyChange();
    }
}
