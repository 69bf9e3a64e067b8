package com.solvanor.android.inject;

/** The thread a listener gets its events on; none named means the posting thread. */
public enum EventThread {
    POSTING, MAIN, BACKGROUND
}
