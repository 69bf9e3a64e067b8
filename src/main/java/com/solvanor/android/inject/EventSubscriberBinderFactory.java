/*
 * Injectable factory that gives every binder the injected EventBus instead of the proxy's default
 * instance.
 */
package com.solvanor.android.inject;

import com.solvanor.android.event.EventBus;

import javax.inject.Inject;

public class EventSubscriberBinderFactory {
    private final EventBus eventBus;

    @Inject
    public EventSubscriberBinderFactory(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public EventSubscriberBinder create(Object target) {
        return new EventSubscriberBinder(eventBus, target);
    }
}
