package com.solvanor.android.app.media;

import com.solvanor.MediaDocument;
import com.solvanor.MediaDocumentImpl;
import com.solvanor.Message;
import com.solvanor.SkyLib;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the media document that a message's body points to (a URIObject with a web url). */
public final class XmmUtil {
    private static final Pattern URI_OBJECT = Pattern.compile("<URIObject[^>]*\\buri=\"([^\"]+)\"");

    private XmmUtil() {
    }

    /** The message's media document, or null for a message without one. */
    public static MediaDocument getMediaDocument(Message message) {
        if (message == null) {
            return null;
        }
        Matcher m = URI_OBJECT.matcher(message.getBodyXmlProp());
        MediaDocument mediaDocument = new MediaDocumentImpl();
        return m.find() && new SkyLib().createMediaDocumentWithWebUrl(m.group(1), mediaDocument) ? mediaDocument : null;
    }
}
