/*
 * Handles every event by passing its PreCallEvent to ignoreEvent and does nothing more: it opens
 * no screen, sets no view-model value and makes no core library call. Its phase is END from
 * construction, and getType returns VOID.
 */
package com.solvanor.android.app.precall.viewModels;

import android.content.Context;

import com.solvanor.Conversation;
import com.solvanor.android.app.precall.models.PreCall;
import com.solvanor.android.app.precall.models.Properties;
import com.solvanor.android.push.CallPushMessage;

import java.util.logging.Logger;

/** The state of a conversation with no pre-call yet: ended from the start, it ignores every event. */
public class VoidPreCallState extends AbstractPreCallState {
    private static final Logger log = Logger.getLogger(VoidPreCallState.class.getSimpleName());

    public VoidPreCallState(PreCallDependencies dependencies, String liveSessionIdentity) {
        super(dependencies, liveSessionIdentity);
        // Set in the constructor right after super, so the phase is END before any event can
        // arrive.
        switchState(PreCallPhase.END);
    }

    @Override
    public void pushStop(boolean ngc, CallPushMessage message) {
        // Each event here and below reaches ignoreEvent with its own PreCallEvent, which is all
        // this state does with it.
        ignoreEvent(PreCallEvent.PUSH_STOP);
    }

    @Override
    public void pushFail(int pushId) {
        ignoreEvent(PreCallEvent.PUSH_FAILURE);
    }

    @Override
    public void pushSetup(Context context, Properties properties) {
        ignoreEvent(PreCallEvent.PUSH_SETUP);
    }

    @Override
    public void pushSuccess(int pushId) {
        ignoreEvent(PreCallEvent.PUSH_SUCCESS);
    }

    @Override
    public void acceptCall(boolean withVideo, boolean muted, boolean speaker) {
        ignoreEvent(PreCallEvent.CALL_ACCEPT);
    }

    @Override
    public void declineCall() {
        ignoreEvent(PreCallEvent.CALL_DECLINE);
    }

    @Override
    public void callOutgoing(Context context, Conversation conversation, Properties callProperties) {
        ignoreEvent(PreCallEvent.CALL_OUTGOING);
    }

    @Override
    public void coreLibRinging(Context context, Conversation conversation, Properties properties) {
        ignoreEvent(PreCallEvent.LIB_RINGING);
    }

    @Override
    public void coreLibLive() {
        ignoreEvent(PreCallEvent.LIB_LIVE);
    }

    @Override
    public void coreLibEnd(PreCall.LeaveReason reason) {
        ignoreEvent(PreCallEvent.LIB_END);
    }

    @Override
    public Type getType() {
        return Type.VOID;
    }

    @Override
    protected Logger getLog() {
        return log;
    }
}
