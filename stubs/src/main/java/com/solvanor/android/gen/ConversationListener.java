/*
 * Stand-in for the native core library's generated listener types, which can't be had here: the
 * events that the in-memory core posts on the app's event bus.
 */
package com.solvanor.android.gen;

import com.solvanor.Conversation;
import com.solvanor.PROPKEY;

public interface ConversationListener {

    class OnPropertyChange extends PropertyChangeEvent {
        public OnPropertyChange(Object sender, PROPKEY propKey) {
            super(sender, propKey);
        }
    }

    /** The conversation's set of things that it can do has changed. */
    class OnCapabilitiesChanged {
        private final Conversation sender;

        public OnCapabilitiesChanged(Conversation sender) {
            this.sender = sender;
        }

        public Conversation getSender() {
            return sender;
        }
    }

    /** Participants have joined or left the conversation. */
    class OnParticipantListChange {
        private final Conversation sender;

        public OnParticipantListChange(Conversation sender) {
            this.sender = sender;
        }

        public Conversation getSender() {
            return sender;
        }
    }
}
