/*
 * Keeps a copy-on-write list of proxy listeners for each exact event class. sendEvent looks up
 * only the posted object's own class, so listeners registered for a superclass do not receive it.
 * MAIN deliveries post through a lazily made main-looper handler unless already on the main
 * thread. BACKGROUND deliveries queue on one shared worker, so they run in posting order. Anything
 * else runs inline.
 */
package com.solvanor.android.event;

import android.os.Handler;
import android.os.Looper;

import com.solvanor.android.inject.EventThread;
import com.solvanor.android.inject.ProxyEventListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts events from any thread. Each listener of the event's class gets it on the thread it asks
 * for (MAIN, BACKGROUND, or the posting thread when it names none); the listener's proxy runs its
 * filters of that class first.
 */
public class EventBus {
    /**
     * Lists are only emptied, never removed, so a class once seen keeps its entry.
     */
    private final Map<Class<?>, List<ProxyEventListener<?>>> listeners = new ConcurrentHashMap<>();
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private Handler mainHandler;

    public void subscribe(ProxyEventListener<?> listener) {
        // addIfAbsent makes a second subscribe of the same listener a no-op.
        list(listeners, listener.getEventClass()).addIfAbsent(listener);
    }

    public void unsubscribe(ProxyEventListener<?> listener) {
        list(listeners, listener.getEventClass()).remove(listener);
    }

    public void sendEvent(Object event) {
        // A null event is ignored rather than failing on getClass.
        if (event == null) {
            return;
        }
        for (ProxyEventListener<?> l : list(listeners, event.getClass())) {
            deliver(l, event);
        }
    }

    private void deliver(final ProxyEventListener<?> listener, final Object event) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, not when it is queued, so a listener unsubscribed in
                // between gets nothing.
                if (listener.isSubscribed()) {
                    listener.dispatch(event);
                }
            }
        };
        EventThread thread = listener.getThread();
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        // A MAIN listener posted from the main thread falls through to the inline branch.
        if (thread == EventThread.MAIN && !onMain) {
            mainHandler().post(run);
        } else if (thread == EventThread.BACKGROUND) {
            background.execute(run);
        } else {
            run.run();
        }
    }

    /**
     * synchronized, so concurrent first calls create only one handler.
     */
    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static <V> CopyOnWriteArrayList<V> list(Map<Class<?>, List<V>> map, Class<?> key) {
        List<V> l = map.get(key);
        if (l == null) {
            // The lock is taken only when the list is missing. The second get inside it stops two
            // threads from each putting a list for the same class.
            synchronized (map) {
                l = map.get(key);
                if (l == null) {
                    l = new CopyOnWriteArrayList<>();
                    map.put(key, l);
                }
            }
        }
        // The cast holds because this method is the only place lists are put into the map.
        return (CopyOnWriteArrayList<V>) l;
    }
}
