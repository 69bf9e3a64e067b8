/*
 * Stand-in for the native core library's generated listener types, which can't be had here: the
 * events that the in-memory core posts on the app's event bus.
 */
package com.solvanor.android.gen;

public interface TranslatorListener {

    /** A spoken line has been written out as text. */
    class OnTranscribedMessage {
        private final Object sender;
        private final String text;

        public OnTranscribedMessage(Object sender, String text) {
            this.sender = sender;
            this.text = text;
        }

        public Object getSender() {
            return sender;
        }

        public String getText() {
            return text;
        }
    }

    /** The translator has been started or stopped. */
    class OnTranslatorStatusChanged {
        private final Object sender;

        public OnTranslatorStatusChanged(Object sender) {
            this.sender = sender;
        }

        public Object getSender() {
            return sender;
        }
    }
}
