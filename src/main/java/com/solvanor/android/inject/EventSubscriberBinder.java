package com.solvanor.android.inject;

import com.solvanor.android.event.EventBus;

/** Subscribes an object's {@code $$Proxy} listeners to a bus on bind and removes them on unbind. */
public class EventSubscriberBinder {
    private final Proxy proxy;

    public EventSubscriberBinder(EventBus eventBus, Object target) {
        proxy = Proxy.create(target);
        proxy.setEventBus(eventBus);
    }

    public void bind() {
        proxy.setLifecycleState(LifecycleState.RESUMED);
    }

    public void unbind() {
        proxy.setLifecycleState(LifecycleState.DESTROYED);
    }
}
