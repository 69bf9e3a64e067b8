/*
 * Stand-in for the native core library, which can't be had here: a small in-memory replacement that
 * keeps objects and their properties in this process and posts each change on the app's event bus.
 */
package com.solvanor;

import com.solvanor.android.gen.MediaDocumentListener;

public class MediaDocumentImpl extends ObjectInterfaceImpl implements MediaDocument {

    @Override
    Object propertyChangeEvent(PROPKEY propKey) {
        return new MediaDocumentListener.OnMetadataUpdated(this);
    }
}
