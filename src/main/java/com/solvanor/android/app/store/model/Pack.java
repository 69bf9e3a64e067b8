/*
 * Groups store items into a pack whose id, text and item collection are fixed at construction.
 * Only the thumbnail can change, and setting it calls notifyPropertyChanged.
 */
package com.solvanor.android.app.store.model;

import android.databinding.Bindable;
import android.databinding.BaseObservable;
import android.databinding.ObservableList;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.solvanor.android.app.BR;

public class Pack extends BaseObservable
{
    private final int id;
    private final String title;
    private final String description;
    private final String copyrightInformation;
    /**
     * Stored as passed in and not derived from items; the caller supplies both.
     */
    private final int itemCount;
    private final ObservableList<Item> items;
    private Bitmap thumbnail;

    public Pack(final int id, final String title, @Nullable final String description,
                @Nullable final String copyrightInformation,
                final int itemCount, final ObservableList<Item> items) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.copyrightInformation = copyrightInformation;
        this.itemCount = itemCount;
        this.items = items;
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public String getCopyrightInformation() {
        return this.copyrightInformation;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public ObservableList<Item> getItems() {
        return this.items;
    }

    @Bindable
    @Nullable
    public Bitmap getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(final Bitmap thumbnail) {
        this.thumbnail = thumbnail;
        // Uses the same property id as the Item and Tab thumbnail setters.
        notifyPropertyChanged(BR.thumbnail);
    }
}
