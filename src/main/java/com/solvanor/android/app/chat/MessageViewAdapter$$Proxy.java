package com.solvanor.android.app.chat;

import com.solvanor.android.inject.Proxy;

/** The proxy base of the chat's message view adapters. */
public class MessageViewAdapter$$Proxy extends Proxy {

    public MessageViewAdapter$$Proxy(MessageViewAdapter target) {
        super(target);
    }
}
