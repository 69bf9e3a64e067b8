/*
 * Stand-in for the native core library's generated listener types, which can't be had here: the
 * events that the in-memory core posts on the app's event bus.
 */
package com.solvanor.android.gen;

import com.solvanor.PROPKEY;

public interface ParticipantListener {

    class OnPropertyChange extends PropertyChangeEvent {
        public OnPropertyChange(Object sender, PROPKEY propKey) {
            super(sender, propKey);
        }
    }
}
