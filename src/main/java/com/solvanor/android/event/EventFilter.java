package com.solvanor.android.event;

/** Runs before the listeners of its event class; an event it refuses reaches none of them. */
public interface EventFilter<T> {
    boolean accept(T event);
}
