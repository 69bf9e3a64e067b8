/*
 * Holds one Conversation, set once in the constructor and returned unchanged by the getter.
 */
package com.solvanor.android.app.main.uievents;

import com.solvanor.Conversation;

public class OnChatPresentedEvent {

    private final Conversation conversation;

    public OnChatPresentedEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
