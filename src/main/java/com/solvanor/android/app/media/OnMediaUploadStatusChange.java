package com.solvanor.android.app.media;

/** Posted when the status of a media upload has changed. */
public class OnMediaUploadStatusChange {
}
