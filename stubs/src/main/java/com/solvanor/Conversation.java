/*
 * Stand-in for the native core library, which can't be had here: a small in-memory replacement that
 * keeps objects and their properties in this process and posts each change on the app's event bus.
 */
package com.solvanor;

import java.util.List;

public interface Conversation extends ObjectInterface {

    enum LOCAL_LIVESTATUS {
        NONE, STARTING, RINGING_FOR_ME, IM_LIVE, OTHERS_ARE_LIVE, RECORDING_VOICE_MESSAGE,
        PLAYING_VOICE_MESSAGE;

        public int toInt() {
            return ordinal();
        }

        public static LOCAL_LIVESTATUS fromInt(int value) {
            return values()[value];
        }
    }

    /** Why the other side last left the call. */
    enum LEAVEREASON {
        NONE, LIVE_NO_ANSWER, LIVE_BUSY;

        public int toInt() {
            return ordinal();
        }

        public static LEAVEREASON fromInt(int value) {
            return values()[value];
        }
    }

    enum TYPE {
        DIALOG, CONFERENCE;

        public int toInt() {
            return ordinal();
        }
    }

    String getIdentityProp();

    /** The given display name, or the identity while none is given. */
    String getDisplaynameProp();

    void setDisplayname(String displayName);

    /** Posts a text message; a text that is not XML is escaped first. */
    Message postText(String text, boolean isXml);

    /** The conversation's messages, oldest first. */
    List<Message> getMessages();

    LOCAL_LIVESTATUS getLocalLiveStatusProp();

    boolean getLiveIsMutedProp();

    /** Mutes or unmutes this side's microphone in the conversation's call. */
    void setLiveMuted(boolean muted);

    /** Joins the call in this conversation, which makes it live here. */
    void joinLiveSession(String accessToken);

    void leaveLiveSession();

    /** Calls the others of the conversation, with or without video. */
    void ringOthers(boolean video);

    /** Whether the call in this conversation is a video call. */
    boolean hasLiveVideo();

    LEAVEREASON getLastLeaveReasonProp();

    /** Marks every message of the conversation as read. */
    void markRead();

    /** Takes the conversation off the conversation list. */
    void delete();

    boolean isMuted();

    void setMuted(boolean muted);
}
