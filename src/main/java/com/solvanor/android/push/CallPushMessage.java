package com.solvanor.android.push;

/** A push message about a call: its setup or its stop. */
public class CallPushMessage {
    private final String callId;

    public CallPushMessage(String callId) {
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }
}
