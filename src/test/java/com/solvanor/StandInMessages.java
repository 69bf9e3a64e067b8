package com.solvanor;

/** Puts a message of any type into a conversation of the core stand-in, as one that has arrived. */
public final class StandInMessages {
    private StandInMessages() {
    }

    public static Message add(Conversation conversation, Message.TYPE type, String body) {
        ConversationImpl impl = (ConversationImpl) conversation;
        return impl.lib.addMessage(impl, type, body);
    }
}
