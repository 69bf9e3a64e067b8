package com.solvanor.android.app.media;

/** Posted when a media download has failed for good. */
public class OnMediaDownloadCriticalError {
}
