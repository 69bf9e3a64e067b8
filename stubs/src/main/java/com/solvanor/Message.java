/*
 * Stand-in for the native core library, which can't be had here: a small in-memory replacement that
 * keeps objects and their properties in this process and posts each change on the app's event bus.
 */
package com.solvanor;

public interface Message extends ObjectInterface {

    enum TYPE {
        POSTED_TEXT, POSTED_EMOTE, POSTED_FILES, POSTED_CARD, POSTED_CARD_SWIFT;

        public int toInt() {
            return ordinal();
        }

        public static TYPE fromInt(int value) {
            return values()[value];
        }
    }

    enum CONSUMPTION_STATUS {
        CONSUMED, UNCONSUMED;

        public int toInt() {
            return ordinal();
        }
    }

    TYPE getTypeProp();

    String getBodyXmlProp();

    String getAuthorProp();

    String getAuthorDisplaynameProp();

    int getTimestampProp();

    CONSUMPTION_STATUS getConsumptionStatusProp();
}
