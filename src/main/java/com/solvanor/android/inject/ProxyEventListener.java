/*
 * Ties one event class to a proxy: dispatch passes an event to onEvent only when the proxy accepts
 * it. The listener also carries its requested lifecycle state and thread, and a subscribed flag
 * that only this package sets.
 */
package com.solvanor.android.inject;

/** A proxy's listener for one event class, with the lifecycle state and thread it asks for. */
public abstract class ProxyEventListener<T> {
    private final Proxy proxy;
    private final Class<T> eventClass;
    private final LifecycleState state;
    private final EventThread thread;
    /**
     * Volatile so that a value set by setSubscribed on one thread is seen by isSubscribed on
     * another.
     */
    private volatile boolean subscribed;

    public ProxyEventListener(Proxy proxy, Class<T> eventClass, LifecycleState state, EventThread thread) {
        this.proxy = proxy;
        this.eventClass = eventClass;
        this.state = state;
        this.thread = thread;
    }

    public abstract void onEvent(T event);

    @SuppressWarnings("unchecked")
    public void dispatch(Object event) {
        if (proxy.accept(event)) {
            onEvent((T) event);
        }
    }

    public Class<T> getEventClass() {
        return eventClass;
    }

    public LifecycleState getLifecycleState() {
        // A null state falls back to the proxy's default, which is asked for again on each call.
        return state != null ? state : proxy.getDefaultLifecycleState();
    }

    public EventThread getThread() {
        return thread;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
