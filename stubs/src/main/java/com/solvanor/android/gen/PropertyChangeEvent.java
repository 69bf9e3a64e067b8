/*
 * Stand-in for the native core library's generated listener types, which can't be had here: the
 * events that the in-memory core posts on the app's event bus.
 */
package com.solvanor.android.gen;

import com.solvanor.PROPKEY;

/** A property of one core object has changed. */
public class PropertyChangeEvent {

    private final Object sender;
    private final PROPKEY propKey;

    public PropertyChangeEvent(Object sender, PROPKEY propKey) {
        this.sender = sender;
        this.propKey = propKey;
    }

    public Object getSender() {
        return sender;
    }

    public PROPKEY getPropKey() {
        return propKey;
    }
}
