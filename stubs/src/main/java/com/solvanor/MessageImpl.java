/*
 * Stand-in for the native core library, which can't be had here: a small in-memory replacement that
 * keeps objects and their properties in this process and posts each change on the app's event bus.
 */
package com.solvanor;

import com.solvanor.android.gen.MessageListener;

public class MessageImpl extends ObjectInterfaceImpl implements Message {

    @Override
    public TYPE getTypeProp() {
        return TYPE.fromInt(getIntProperty(PROPKEY.MESSAGE_TYPE));
    }

    @Override
    public String getBodyXmlProp() {
        return getStrProperty(PROPKEY.MESSAGE_BODY_XML);
    }

    @Override
    public String getAuthorProp() {
        return getStrProperty(PROPKEY.MESSAGE_AUTHOR);
    }

    @Override
    public String getAuthorDisplaynameProp() {
        return getStrProperty(PROPKEY.MESSAGE_AUTHOR_DISPLAYNAME);
    }

    @Override
    public int getTimestampProp() {
        return getIntProperty(PROPKEY.MESSAGE_TIMESTAMP);
    }

    @Override
    public CONSUMPTION_STATUS getConsumptionStatusProp() {
        return CONSUMPTION_STATUS.values()[getIntProperty(PROPKEY.MESSAGE_CONSUMPTION_STATUS)];
    }

    @Override
    Object propertyChangeEvent(PROPKEY propKey) {
        return new MessageListener.OnPropertyChange(this, propKey);
    }
}
