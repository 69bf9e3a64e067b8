/*
 * Stand-in for the native core library, which can't be had here: a small in-memory replacement that
 * keeps objects and their properties in this process and posts each change on the app's event bus.
 */
package com.solvanor;

import com.solvanor.android.gen.ContactGroupListener;

public class ContactGroupImpl extends ObjectInterfaceImpl implements ContactGroup {

    @Override
    public boolean addContact(Contact contact) {
        return lib.setMember(this, (ObjectInterfaceImpl) contact, true);
    }

    @Override
    public boolean removeContact(Contact contact) {
        return lib.setMember(this, (ObjectInterfaceImpl) contact, false);
    }

    @Override
    Object propertyChangeEvent(PROPKEY propKey) {
        return new ContactGroupListener.OnChange(this, null);
    }
}
