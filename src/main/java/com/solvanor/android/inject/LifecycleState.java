package com.solvanor.android.inject;

/** Lifecycle states in order; a listener is subscribed while its target is at least in its state. */
public enum LifecycleState {
    DESTROYED, CREATED, STARTED, RESUMED
}
