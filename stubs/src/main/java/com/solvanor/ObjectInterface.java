/*
 * Stand-in for the native core library, which can't be had here: a small in-memory replacement that
 * keeps objects and their properties in this process and posts each change on the app's event bus.
 */
package com.solvanor;

public interface ObjectInterface {

    int getObjectID();

    String getStrProperty(PROPKEY propKey);

    int getIntProperty(PROPKEY propKey);
}
