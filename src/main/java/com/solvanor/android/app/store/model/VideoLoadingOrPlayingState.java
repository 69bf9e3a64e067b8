/*
 * Load and playback states for an item's video; an Item starts at VIDEO_NOT_LOADED.
 */
package com.solvanor.android.app.store.model;

public enum VideoLoadingOrPlayingState
{
    VIDEO_NOT_LOADED, VIDEO_LOADING, VIDEO_LOADED, VIDEO_LOADING_FAILED, VIDEO_PLAYING, VIDEO_PLAYING_PAUSED, VIDEO_PLAYING_RESUME,VIDEO_PLAYING_INTERRUPTED, VIDEO_PLAYING_DONE, VIDEO_PLAYING_FAILED
}
