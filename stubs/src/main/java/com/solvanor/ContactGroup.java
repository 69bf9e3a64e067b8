/*
 * Stand-in for the native core library, which can't be had here: a small in-memory replacement that
 * keeps objects and their properties in this process and posts each change on the app's event bus.
 */
package com.solvanor;

public interface ContactGroup extends ObjectInterface {

    enum TYPE {
        ALL_KNOWN_CONTACTS, ALL_BUDDIES, SKYPE_BUDDIES, BLOCKED_BUDDIES;

        public int toInt() {
            return ordinal();
        }
    }

    /** Adds the contact; false when it is a member already. */
    boolean addContact(Contact contact);

    boolean removeContact(Contact contact);
}
