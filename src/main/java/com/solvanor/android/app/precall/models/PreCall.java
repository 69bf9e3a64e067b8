package com.solvanor.android.app.precall.models;

import android.content.Context;

import com.solvanor.android.app.R;

/** The values that describe a pre-call on screen: what it is doing and why it ended. */
public class PreCall {

    public enum RingingState {
        CONNECTING, RINGING_IN, RINGING_OUT, RECORDING, SILENT
    }

    /** Why the call ended; NONE has no status message (id 0). */
    public enum LeaveReason {
        NONE(0),
        LIVE_NO_ANSWER(R.string.message_call_no_answer),
        LIVE_BUSY(R.string.message_call_busy),
        LIVE_PSTN_INVALID_NUMBER(R.string.message_call_invalid_number),
        LIVE_INSUFFICIENT_FUNDS(R.string.message_call_insufficient_funds),
        LIVE_EMERGENCY_CALL_DENIED(R.string.message_call_emergency_denied);

        private final int statusMessageId;

        LeaveReason(int statusMessageId) {
            this.statusMessageId = statusMessageId;
        }

        public int getStatusMessageId() {
            return statusMessageId;
        }

        public String getMessage(Context context) {
            return statusMessageId == 0 ? "" : context.getString(statusMessageId);
        }
    }
}
