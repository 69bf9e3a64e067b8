/*
 * Stand-in for the native core library's generated listener types, which can't be had here: the
 * events that the in-memory core posts on the app's event bus.
 */
package com.solvanor.android.gen;

import com.solvanor.PROPKEY;

public interface VideoMessageListener {

    class OnPropertyChange extends PropertyChangeEvent {
        public OnPropertyChange(Object sender, PROPKEY propKey) {
            super(sender, propKey);
        }
    }

    /** The local file of a video message's thumbnail is known. */
    class OnThumbnailPath {
        private final Object sender;
        private final String path;

        public OnThumbnailPath(Object sender, String path) {
            this.sender = sender;
            this.path = path;
        }

        public Object getSender() {
            return sender;
        }

        public String getPath() {
            return path;
        }
    }
}
