/*
 * Holds a call's eight start values, fixed at construction, and converts them to and from a Bundle
 * under the EXTRA_ keys. toBundle writes each field with its own type and fromBundle reads it
 * back, so fromBundle(toBundle()) gives equal values. fromBundle also accepts a null Bundle, and
 * string flags for video and call options.
 */
package com.solvanor.android.app.precall.models;

import android.os.Bundle;

/**
 * What is known about a call when its pre-call starts: whose conversation it is, the push that
 * announced it and how it should be answered. It travels to the pre-call screen as intent extras.
 */
public class Properties {
    public static final String EXTRA_IDENTITY = "com.solvanor.conversationIdentity";
    public static final String EXTRA_CALL_ID = "com.solvanor.callId";
    public static final String EXTRA_PUSH_ID = "com.solvanor.pushId";
    public static final String EXTRA_NGC = "com.solvanor.ngc";
    public static final String EXTRA_VIDEO = "com.solvanor.videoHint";
    public static final String EXTRA_CALL_OPTIONS = "com.solvanor.incomingCallOptions";
    public static final String EXTRA_AUTO_ANSWER = "com.solvanor.autoAnswer";
    public static final String EXTRA_UPGRADE = "com.solvanor.upgrade";

    private final String identity;
    private final String callId;
    /**
     * 0 when no push started the call, as in the outgoing and ringing properties built by
     * PreCallManager.
     */
    private final int pushId;
    private final boolean ngc;
    private final boolean videoHint;
    private final boolean incomingCallOptionVisible;
    private final boolean autoAnswer;
    private final boolean upgrade;

    public Properties(String identity, String callId, int pushId, boolean ngc, boolean videoHint,
                      boolean incomingCallOptionVisible, boolean autoAnswer, boolean upgrade) {
        this.identity = identity;
        this.callId = callId;
        this.pushId = pushId;
        this.ngc = ngc;
        this.videoHint = videoHint;
        this.incomingCallOptionVisible = incomingCallOptionVisible;
        this.autoAnswer = autoAnswer;
        this.upgrade = upgrade;
    }

    public static Properties fromBundle(Bundle extras) {
        // A null Bundle reads as empty: identity and call id null, push id 0, and every flag
        // false.
        Bundle b = extras != null ? extras : new Bundle();
        // Only videoHint and incomingCallOptionVisible go through flag; the other booleans use
        // getBoolean, which gives false for a string value such as "true".
        return new Properties(b.getString(EXTRA_IDENTITY), b.getString(EXTRA_CALL_ID), b.getInt(EXTRA_PUSH_ID),
                b.getBoolean(EXTRA_NGC), flag(b, EXTRA_VIDEO), flag(b, EXTRA_CALL_OPTIONS),
                b.getBoolean(EXTRA_AUTO_ANSWER), b.getBoolean(EXTRA_UPGRADE));
    }

    /** A flag given as a boolean, or as the text "true" (e.g. from a command line). */
    private static boolean flag(Bundle b, String key) {
        Object value = b.get(key);
        // Only Boolean TRUE or exactly the string "true" counts; "TRUE", "1" or a missing key give
        // false.
        return Boolean.TRUE.equals(value) || "true".equals(value);
    }

    public Bundle toBundle() {
        // Every field is written, nulls included, so every key is present in the result.
        Bundle b = new Bundle();
        b.putString(EXTRA_IDENTITY, identity);
        b.putString(EXTRA_CALL_ID, callId);
        b.putInt(EXTRA_PUSH_ID, pushId);
        b.putBoolean(EXTRA_NGC, ngc);
        b.putBoolean(EXTRA_VIDEO, videoHint);
        b.putBoolean(EXTRA_CALL_OPTIONS, incomingCallOptionVisible);
        b.putBoolean(EXTRA_AUTO_ANSWER, autoAnswer);
        b.putBoolean(EXTRA_UPGRADE, upgrade);
        return b;
    }

    public String getIdentity() {
        return identity;
    }

    public String getCallId() {
        return callId;
    }

    public int getPushId() {
        return pushId;
    }

    public boolean isNgc() {
        return ngc;
    }

    public boolean isVideoHint() {
        return videoHint;
    }

    public boolean getIsIncomingCallOptionVisible() {
        return incomingCallOptionVisible;
    }

    public boolean isAutoAnswer() {
        return autoAnswer;
    }

    public boolean isUpgrade() {
        return upgrade;
    }
}
