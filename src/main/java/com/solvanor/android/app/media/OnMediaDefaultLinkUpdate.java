package com.solvanor.android.app.media;

/** Posted when a media document's default link has been updated. */
public class OnMediaDefaultLinkUpdate {
}
