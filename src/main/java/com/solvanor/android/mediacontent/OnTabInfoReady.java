package com.solvanor.android.mediacontent;

/** Posted when the media content tabs' information has been loaded. */
public class OnTabInfoReady {
}
