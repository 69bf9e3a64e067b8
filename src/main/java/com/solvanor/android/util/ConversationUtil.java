package com.solvanor.android.util;

import android.content.Context;

import com.solvanor.Contact;
import com.solvanor.ContactImpl;
import com.solvanor.Conversation;
import com.solvanor.ConversationImpl;
import com.solvanor.Message;
import com.solvanor.PROPKEY;
import com.solvanor.SkyLib;
import com.solvanor.android.widget.PathClippedImageView;

/** Helpers for showing conversations and the calls in them. */
public class ConversationUtil {
    private final SkyLib skyLib;
    private final ContactUtil contactUtil;

    public ConversationUtil(Context context, SkyLib skyLib) {
        this.skyLib = skyLib;
        this.contactUtil = new ContactUtil(context);
    }

    /** The contact with this identity. */
    public Contact getContact(String identity) {
        Contact contact = new ContactImpl();
        return skyLib.getContact(identity, contact) ? contact : null;
    }

    /** The conversation that the message was posted to. */
    public Conversation getConversation(Message message) {
        ConversationImpl conversation = new ConversationImpl();
        skyLib.getObject(message.getIntProperty(PROPKEY.MESSAGE_CONVO_ID), conversation);
        return conversation;
    }

    public static boolean isConferenceConversation(Conversation conversation) {
        return conversation.getIntProperty(PROPKEY.CONVERSATION_TYPE) == Conversation.TYPE.CONFERENCE.toInt();
    }

    /** Whether the conversation's call carries video. */
    public boolean hasVideo(Conversation conversation) {
        return conversation.hasLiveVideo();
    }

    /** Shows the avatar of the contact (or of the conversation's partner). */
    public void loadAvatar(PathClippedImageView imageView, Contact contact, Conversation conversation) {
        if (contact == null && conversation != null) {
            contact = getContact(conversation.getIdentityProp());
        }
        imageView.setImageDrawable(contactUtil.getDefaultAvatar(contact));
    }
}
