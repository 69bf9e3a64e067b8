package com.solvanor.android.app.media;

/** Posted while a media upload makes progress. */
public class OnMediaUploadProgress {
}
