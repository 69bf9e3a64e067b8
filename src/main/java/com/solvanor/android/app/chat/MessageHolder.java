package com.solvanor.android.app.chat;

import com.solvanor.Message;

/** One row of the chat list: the core library message that it shows and whether the user sent it. */
public class MessageHolder {
    private final Message message;
    private final boolean outgoing;

    public MessageHolder(Message message, boolean outgoing) {
        this.message = message;
        this.outgoing = outgoing;
    }

    public Object getMessageObject() {
        return message;
    }

    public int getMessageType() {
        return message.getTypeProp().toInt();
    }

    public boolean isOutgoing() {
        return outgoing;
    }
}
