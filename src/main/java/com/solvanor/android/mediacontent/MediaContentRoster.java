package com.solvanor.android.mediacontent;

import com.solvanor.MediaDocument;

import java.util.HashMap;
import java.util.Map;

/** The media content (emoticons and others) that the app has loaded, by id and document type. */
public class MediaContentRoster {
    private final Map<String, Object> contents = new HashMap<>();

    public synchronized void putContent(String id, MediaDocument.DOCUMENT_TYPE type, Object content) {
        contents.put(type + ":" + id, content);
    }

    /** The loaded content with this id, or null while none is loaded. */
    public synchronized Object getContent(String id, MediaDocument.DOCUMENT_TYPE type) {
        return contents.get(type + ":" + id);
    }
}
