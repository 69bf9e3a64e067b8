package com.solvanor.android.app.media;

/** Posted when saving a media document to the gallery has failed. */
public class OnMediaSaveToGalleryErrorEvent {
}
