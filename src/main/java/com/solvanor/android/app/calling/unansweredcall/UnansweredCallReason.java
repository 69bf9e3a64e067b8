package com.solvanor.android.app.calling.unansweredcall;

import com.solvanor.android.app.R;
import com.solvanor.android.app.precall.models.PreCall;

/** Why an outgoing call was not answered, with the text that says so. */
public enum UnansweredCallReason {
    NO_ANSWER(R.string.unanswered_call_no_answer),
    BUSY(R.string.unanswered_call_busy);

    private final int messageId;

    UnansweredCallReason(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }

    /** The reason for a call that ended this way, or null when it was not left unanswered. */
    public static UnansweredCallReason fromLeaveReason(PreCall.LeaveReason leaveReason) {
        switch (leaveReason) {
            case LIVE_NO_ANSWER:
                return NO_ANSWER;
            case LIVE_BUSY:
                return BUSY;
            default:
                return null;
        }
    }
}
