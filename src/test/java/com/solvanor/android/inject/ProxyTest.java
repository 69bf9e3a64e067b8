/*
 * Checks how Proxy hands EventBus events to a listener. proxy() builds one on a shared bus with a
 * String listener bound to a lifecycle state and an event thread, plus a filter that accepts or
 * refuses every string. Tests move the proxy through lifecycle states, send on the bus and compare
 * the events the listener received.
 */
package com.solvanor.android.inject;

import static org.junit.Assert.assertEquals;

import com.solvanor.android.event.EventBus;
import com.solvanor.android.event.EventFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProxyTest {
    private final List<String> got = new ArrayList<>();
    private final EventBus bus = new EventBus();

    private Proxy proxy(LifecycleState state, EventThread thread, final boolean accept) {
        Proxy p = new Proxy(this);
        p.setEventBus(bus);
        p.addListener(new ProxyEventListener<String>(p, String.class, state, thread) {
            @Override
            public void onEvent(String event) {
                got.add(event);
            }
        });
        p.addFilter(String.class, new EventFilter<String>() {
            @Override
            public boolean accept(String event) {
                return accept;
            }
        });
        return p;
    }

    @Test
    public void listenerSubscribedOnlyWhileInItsState() {
        // Three events are sent, one in each lifecycle state, and only the one sent while RESUMED
        // may reach a STARTED-bound listener.
        Proxy p = proxy(LifecycleState.STARTED, null, true);
        p.setLifecycleState(LifecycleState.CREATED);
        bus.sendEvent("a");
        p.setLifecycleState(LifecycleState.RESUMED);
        bus.sendEvent("b");
        p.setLifecycleState(LifecycleState.DESTROYED);
        bus.sendEvent("c");
        assertEquals(List.of("b"), got);
    }

    @Test
    public void filterRefusesEvent() {
        // With no state or thread given and the filter refusing, nothing may reach the listener
        // even while resumed.
        proxy(null, null, false).setLifecycleState(LifecycleState.RESUMED);
        bus.sendEvent("a");
        assertEquals(0, got.size());
    }

    @Test
    public void mainListenerGetsBackgroundPostOnMainThread() throws Exception {
        proxy(null, EventThread.MAIN, true).setLifecycleState(LifecycleState.RESUMED);
        // An event sent from another thread to a MAIN listener must not arrive by the time join
        // returns. It must be delivered only once the main looper is idled.
        Thread t = new Thread(() -> bus.sendEvent("x"));
        t.start();
        t.join();
        assertEquals(0, got.size());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("x"), got);
    }
}
