package com.solvanor.android.app.media;

/** Posted when the status of a media thumbnail link has changed. */
public class OnMediaThumbnailLinkStatusChange {
}
