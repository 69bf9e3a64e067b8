/*
 * Stand-in for the native core library, which can't be had here: a small in-memory replacement that
 * keeps objects and their properties in this process and posts each change on the app's event bus.
 */
package com.solvanor;

import com.solvanor.android.gen.ContactListener;

public class ContactImpl extends ObjectInterfaceImpl implements Contact {

    @Override
    public String getIdentity() {
        return getStrProperty(PROPKEY.CONTACT_SKYPENAME);
    }

    @Override
    public String getDisplaynameProp() {
        String name = getStrProperty(PROPKEY.CONTACT_DISPLAYNAME);
        return name.isEmpty() ? getIdentity() : name;
    }

    @Override
    public void setDisplayname(String displayName) {
        setProperty(PROPKEY.CONTACT_DISPLAYNAME, displayName);
    }

    @Override
    public boolean isMemberOfHardwiredGroup(ContactGroup.TYPE type) {
        ContactGroupImpl group = new ContactGroupImpl();
        lib.getHardwiredContactGroup(type, group);
        return lib.isMember(group.objectId, objectId);
    }

    @Override
    Object propertyChangeEvent(PROPKEY propKey) {
        return new ContactListener.OnPropertyChange(this, propKey);
    }
}
