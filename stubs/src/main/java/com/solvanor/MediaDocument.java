/*
 * Stand-in for the native core library, which can't be had here: a small in-memory replacement that
 * keeps objects and their properties in this process and posts each change on the app's event bus.
 */
package com.solvanor;

public interface MediaDocument extends ObjectInterface {

    enum DOCUMENT_TYPE {
        MEDIA_IMAGE, MEDIA_EMOTICON, MEDIA_VIDEO;

        public int toInt() {
            return ordinal();
        }
    }
}
