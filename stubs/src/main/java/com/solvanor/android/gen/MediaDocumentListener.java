/*
 * Stand-in for the native core library's generated listener types, which can't be had here: the
 * events that the in-memory core posts on the app's event bus.
 */
package com.solvanor.android.gen;

import com.solvanor.MediaDocument;

public interface MediaDocumentListener {

    /** A media document's metadata (its type, size, status) has changed. */
    class OnMetadataUpdated {
        private final MediaDocument sender;

        public OnMetadataUpdated(MediaDocument sender) {
            this.sender = sender;
        }

        public MediaDocument getSender() {
            return sender;
        }
    }
}
