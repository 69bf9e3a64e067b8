/*
 * Holds, per request id, the handler and the partial result built before Android was asked. It
 * subscribes itself to the event bus when constructed. When a result event with a known id arrives
 * on the main thread, it drops both entries, merges the stored groups into the event and hands the
 * event to the handler.
 */
package com.solvanor.android.util.permission;

import android.util.SparseArray;

import com.solvanor.android.event.EventBusInstance;
import com.solvanor.android.inject.EventSubscriberBinder;
import com.solvanor.android.inject.OnMainThread;
import com.solvanor.android.inject.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PermissionRequestStorage {
    private SparseArray<PermissionHandler> handlers = new SparseArray<>();
    private SparseArray<OnRequestPermissionsResult> pendingEvents = new SparseArray<>();

    @Inject
    PermissionRequestStorage() {
        new EventSubscriberBinder(EventBusInstance.getInstance(), this).bind();
    }

    final void store(int id, final PermissionHandler handler, OnRequestPermissionsResult populatedEvent) {
        handlers.put(id, handler);
        pendingEvents.put(id, populatedEvent);
    }

    @OnMainThread
    @Subscribe
    protected final void onPermissionsResult(OnRequestPermissionsResult event) {
        int requestId = event.getRequestCode();
        OnRequestPermissionsResult knownPermissions = pendingEvents.get(requestId);
        PermissionHandler handler = handlers.get(requestId);
        // Unknown ids, and ids already answered, are ignored because the handler lookup returns
        // null for them.
        if (event != null && handler != null) {
            handlers.remove(requestId);
            pendingEvents.remove(requestId);
            event.merge(knownPermissions);
            handler.onEvent(event);
        }
    }
}
