/*
 * Stand-in for the native core library, which can't be had here: a small in-memory replacement that
 * keeps objects and their properties in this process and posts each change on the app's event bus.
 */
package com.solvanor;

/** A handle on one object of a SkyLib; handles on the same object share its properties. */
public abstract class ObjectInterfaceImpl implements ObjectInterface {

    SkyLib lib;
    int objectId;

    void bind(SkyLib lib, int objectId) {
        this.lib = lib;
        this.objectId = objectId;
    }

    @Override
    public int getObjectID() {
        return objectId;
    }

    @Override
    public String getStrProperty(PROPKEY propKey) {
        Object value = lib.getProperty(objectId, propKey);
        return value == null ? "" : value.toString();
    }

    @Override
    public int getIntProperty(PROPKEY propKey) {
        Object value = lib.getProperty(objectId, propKey);
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return value == null ? 0 : ((Number) value).intValue();
    }

    void setProperty(PROPKEY propKey, Object value) {
        lib.setProperty(this, propKey, value);
    }

    /** The event of this object's listener that tells of a property change. */
    abstract Object propertyChangeEvent(PROPKEY propKey);

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectInterfaceImpl && ((ObjectInterfaceImpl) o).lib == lib
                && ((ObjectInterfaceImpl) o).objectId == objectId;
    }

    @Override
    public int hashCode() {
        return objectId;
    }
}
