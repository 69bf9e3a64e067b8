/*
 * Stand-in for the native core library's generated listener types, which can't be had here: the
 * events that the in-memory core posts on the app's event bus.
 */
package com.solvanor.android.gen;

import com.solvanor.ContactGroup;
import com.solvanor.Conversation;
import com.solvanor.Message;
import com.solvanor.ObjectInterface;
import com.solvanor.PROPKEY;
import com.solvanor.SkyLib;

public interface SkyLibListener {

    /** A message has been added to a conversation. */
    class OnMessage {
        private final SkyLib sender;
        private final Message message;
        private final Conversation conversation;

        public OnMessage(SkyLib sender, Message message, Conversation conversation) {
            this.sender = sender;
            this.message = message;
            this.conversation = conversation;
        }

        public SkyLib getSender() {
            return sender;
        }

        public Message getMessage() {
            return message;
        }

        public Conversation getConversation() {
            return conversation;
        }
    }

    /** A conversation has been added to (added) or taken off the conversation list. */
    class OnConversationListChange {
        private final SkyLib sender;
        private final Conversation conversation;
        private final boolean added;

        public OnConversationListChange(SkyLib sender, Conversation conversation, boolean added) {
            this.sender = sender;
            this.conversation = conversation;
            this.added = added;
        }

        public SkyLib getSender() {
            return sender;
        }

        public Conversation getConversation() {
            return conversation;
        }

        public boolean isAdded() {
            return added;
        }
    }

    /** The members of a contact group have changed. */
    class OnContactGroupMembershipChanged {
        private final SkyLib sender;
        private final ContactGroup group;
        private final ObjectInterface member;

        public OnContactGroupMembershipChanged(SkyLib sender, ContactGroup group, ObjectInterface member) {
            this.sender = sender;
            this.group = group;
            this.member = member;
        }

        public SkyLib getSender() {
            return sender;
        }

        public ContactGroup getGroup() {
            return group;
        }

        public ObjectInterface getMember() {
            return member;
        }
    }

    /** The set of emoticons that messages can show has changed. */
    class OnEmoticonListUpdated {
        private final SkyLib sender;

        public OnEmoticonListUpdated(SkyLib sender) {
            this.sender = sender;
        }

        public SkyLib getSender() {
            return sender;
        }
    }

    /** A property of the object with the given id has changed to value. */
    class OnObjectPropertyChangeWithValue {
        private final SkyLib sender;
        private final int objectId;
        private final PROPKEY propKey;
        private final Object value;

        public OnObjectPropertyChangeWithValue(SkyLib sender, int objectId, PROPKEY propKey, Object value) {
            this.sender = sender;
            this.objectId = objectId;
            this.propKey = propKey;
            this.value = value;
        }

        public SkyLib getSender() {
            return sender;
        }

        public int getObjectId() {
            return objectId;
        }

        public PROPKEY getPropKey() {
            return propKey;
        }

        public Object getValue() {
            return value;
        }
    }
}
