/*
 * Holds the one EventBus made at class load; get and getInstance return the same object.
 */
package com.solvanor.android.event;

/** The application's one event bus. */
public final class EventBusInstance {
    private static final EventBus INSTANCE = new EventBus();

    private EventBusInstance() {
    }

    public static EventBus get() {
        return INSTANCE;
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }
}
