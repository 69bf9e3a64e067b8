/*
 * Generated subclasses register listeners, per-class filters and flags through the protected add
 * methods. create finds such a subclass by name through reflection and falls back to a bare proxy.
 * setLifecycleState is what puts listeners on and off the bus, so the bus must be set before the
 * first state change; EventSubscriberBinder sets it and then moves straight to RESUMED or
 * DESTROYED. findViewById resolves views from an explicit view if one is set, otherwise from the
 * target's kind.
 */
package com.solvanor.android.inject;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solvanor.android.event.EventBus;
import com.solvanor.android.event.EventBusInstance;
import com.solvanor.android.event.EventFilter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of every {@code <Target>$$Proxy}: holds the target's listeners and filters, subscribes each
 * listener to the bus while the target is at least in the listener's lifecycle state, and finds the
 * target's views for injection.
 */
public class Proxy {
    private final Object target;
    /**
     * Iterated by setLifecycleState, so a listener added later stays off the bus until the next
     * state change.
     */
    private final List<ProxyEventListener<?>> listeners = new ArrayList<>();
    private final ConcurrentHashMap<Class<?>, List<EventFilter<?>>> filters = new ConcurrentHashMap<>();
    private final Set<String> flags = new HashSet<>();
    private LifecycleState defaultLifecycleState = LifecycleState.CREATED;
    /**
     * Starts at DESTROYED, so no listener is on a bus until the first setLifecycleState.
     */
    private LifecycleState lifecycleState = LifecycleState.DESTROYED;
    /**
     * Default bus, replaced by setEventBus. Set it before any state change, because unsubscribe
     * goes to whichever bus is current.
     */
    private EventBus eventBus = EventBusInstance.get();
    private View view;

    public Proxy(Object target) {
        this.target = target;
    }

    /** Creates the proxy named {@code <Class>$$Proxy} for the target's class or its nearest superclass. */
    public static Proxy create(Object target) {
        // For class B extends A, this tries B$$Proxy, then A$$Proxy, then returns a bare Proxy.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Class<?> proxyClass = Class.forName(c.getName() + "$$Proxy", true, c.getClassLoader());
                // The generated class needs a public constructor taking exactly the class it was
                // found for, not the target's runtime class.
                return (Proxy) proxyClass.getConstructor(c).newInstance(target);
            } catch (ClassNotFoundException e) {
                // try the superclass
            } catch (ReflectiveOperationException e) {
                // Only a missing class moves the search to the superclass; a proxy class that
                // exists but cannot be built is an error.
                throw new IllegalStateException("cannot create proxy for " + c.getName(), e);
            }
        }
        return new Proxy(target);
    }

    public Object getTarget() {
        return target;
    }

    public void setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    protected void setDefaultLifecycleState(LifecycleState state) {
        defaultLifecycleState = state;
    }

    LifecycleState getDefaultLifecycleState() {
        return defaultLifecycleState;
    }

    protected void addListener(ProxyEventListener<?> listener) {
        listeners.add(listener);
    }

    protected void addFilter(Class<?> eventClass, EventFilter<?> filter) {
        // The first filter for a class creates its copy-on-write list, and later ones append;
        // accept runs them in that order.
        List<EventFilter<?>> list = filters.get(eventClass);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            filters.put(eventClass, list);
        }
        list.add(filter);
    }

    protected void addAnnotationFlag(String flag) {
        flags.add(flag);
    }

    public boolean hasAnnotationFlag(String flag) {
        return flags.contains(flag);
    }

    @SuppressWarnings("unchecked")
    boolean accept(Object event) {
        // Looks up the event's exact class, the same way EventBus finds listeners.
        List<EventFilter<?>> list = filters.get(event.getClass());
        if (list != null) {
            for (EventFilter f : list) {
                // The first refusal ends the check, and later filters are not called.
                if (!f.accept(event)) {
                    return false;
                }
            }
        }
        return true;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    /** Moves the target's state; listeners whose state is reached subscribe, the others unsubscribe. */
    public void setLifecycleState(LifecycleState state) {
        lifecycleState = state;
        for (ProxyEventListener<?> l : listeners) {
            // Enum order decides. With state STARTED, listeners of CREATED or STARTED subscribe
            // and RESUMED ones do not. DESTROYED never subscribes, even a listener whose own state
            // is DESTROYED.
            boolean on = state != LifecycleState.DESTROYED && state.compareTo(l.getLifecycleState()) >= 0;
            // The subscribed flag makes a repeated call with the same state add or remove nothing.
            if (on && !l.isSubscribed()) {
                // Set before subscribing, so EventBus's isSubscribed check at delivery already
                // passes for the first event.
                l.setSubscribed(true);
                eventBus.subscribe(l);
            } else if (!on && l.isSubscribed()) {
                l.setSubscribed(false);
                eventBus.unsubscribe(l);
            }
        }
    }

    /** Sets the view that {@link #findViewById} searches, for targets that are not views or screens. */
    public void setView(View view) {
        this.view = view;
    }

    public View findViewById(int id) {
        // An explicit view takes precedence over the target's own kind.
        if (view != null) {
            return view.findViewById(id);
        }
        if (target instanceof Fragment) {
            View v = ((Fragment) target).getView();
            // A fragment with no view at that moment yields null.
            return v != null ? v.findViewById(id) : null;
        }
        if (target instanceof Activity) {
            return ((Activity) target).findViewById(id);
        }
        if (target instanceof Dialog) {
            return ((Dialog) target).findViewById(id);
        }
        if (target instanceof View) {
            return ((View) target).findViewById(id);
        }
        return null;
    }

    /**
     * Does nothing in the bare proxy that create returns when no generated class is found.
     */
    public void injectViews() {
    }

    public void clearViews() {
    }
}
