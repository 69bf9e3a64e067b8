/*
 * Holds one store item's fixed identity and text, plus media state that changes after
 * construction: thumbnail, video state and video URI. Each setter stores its value, then passes its
 * BR property id to notifyPropertyChanged, so the matching Bindable getter can be read
 * again.
 */
package com.solvanor.android.app.store.model;

import android.databinding.Bindable;
import android.databinding.BaseObservable;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.solvanor.android.app.BR;

public class Item extends BaseObservable
{
    private final int id;
    private final String title;
    private final String description;
    private final ItemType type;
    private Bitmap thumbnail;
    /**
     * Starts as VIDEO_NOT_LOADED, set in the constructor, and changes only through
     * setVideoLoadingOrPlayingState.
     */
    private VideoLoadingOrPlayingState videoLoadingOrPlayingState;
    @Nullable
    private Uri videoUri;

    /**
     * Description may be null; thumbnail and video URI stay null until their setters are called.
     */
    public Item(int id, String title, @Nullable String description, ItemType itemType) {
        this.videoLoadingOrPlayingState = VideoLoadingOrPlayingState.VIDEO_NOT_LOADED;
        this.id = id;
        this.title = title;
        this.description = description;
        this.type = itemType;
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

    public ItemType getType() {
        return this.type;
    }

    @Bindable
    @Nullable
    public Bitmap getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(Bitmap bitmap) {
        this.thumbnail = bitmap;
        // The thumbnail setters of Pack and Tab pass this same id.
        notifyPropertyChanged(BR.thumbnail);
    }

    @Bindable
    public VideoLoadingOrPlayingState getVideoLoadingOrPlayingState() {
        return this.videoLoadingOrPlayingState;
    }

    public void setVideoLoadingOrPlayingState(VideoLoadingOrPlayingState videoLoadingOrPlayingState) {
        this.videoLoadingOrPlayingState = videoLoadingOrPlayingState;
        notifyPropertyChanged(BR.videoLoadingOrPlayingState);
    }

    @Bindable
    public
    @Nullable
    Uri getVideoUri() {
        return this.videoUri;
    }

    public void setVideoUri(Uri uri) {
        this.videoUri = uri;
        notifyPropertyChanged(BR.videoUri);
    }
}
