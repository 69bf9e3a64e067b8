/*
 * Stand-in for the native core library's generated listener types, which can't be had here: the
 * events that the in-memory core posts on the app's event bus.
 */
package com.solvanor.android.gen;

import com.solvanor.ContactGroup;
import com.solvanor.ObjectInterface;

public interface ContactGroupListener {

    /** A member has been added to or removed from the group; member is null when unknown. */
    class OnChange {
        private final ContactGroup sender;
        private final ObjectInterface member;

        public OnChange(ContactGroup sender, ObjectInterface member) {
            this.sender = sender;
            this.member = member;
        }

        public ContactGroup getSender() {
            return sender;
        }

        public ObjectInterface getMember() {
            return member;
        }
    }
}
