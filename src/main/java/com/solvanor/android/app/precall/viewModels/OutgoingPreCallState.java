/*
 * Implements each PreCallState event for the outgoing case by switching on the inherited state
 * phase. An outgoing call acts only in NONE and decline only in CALL_RINGING or CALL_LIVE. A core
 * library live report acts only in CALL_RINGING; an end report acts in CALL_RINGING, CALL_DECLINE
 * or CALL_LIVE. Events in any other phase go to ignoreEvent. switchToEnd is overridden so that an
 * end reached while still ringing can open the unanswered-call screen.
 */
package com.solvanor.android.app.precall.viewModels;

import android.content.Context;

import com.solvanor.Conversation;
import com.solvanor.android.app.calling.unansweredcall.UnansweredCallReason;
import com.solvanor.android.app.precall.models.PreCall;
import com.solvanor.android.app.precall.models.Properties;
import com.solvanor.android.push.CallPushMessage;

import java.util.logging.Logger;

/**
 * Runs one outgoing call's pre-call: callOutgoing rings the others (CALL_RINGING), the core library
 * reports the call live or ended, and the user may cancel (CALL_DECLINE). A call that ends unanswered
 * opens the unanswered-call screen. Push events and accept belong to incoming calls and are ignored.
 */
public class OutgoingPreCallState extends AbstractPreCallState {
    private static final Logger log = Logger.getLogger(OutgoingPreCallState.class.getSimpleName());

    public OutgoingPreCallState(PreCallDependencies dependencies, String liveSessionIdentity) {
        super(dependencies, liveSessionIdentity);
    }

    @Override
    public void callOutgoing(Context context, Conversation conversation, Properties props) {
        log.info("callOutgoing: state: " + state + ", conversation: " + conversation);
        switch (state) {
            case NONE:
                // Properties and conversation are set before the busy check, so the view model has
                // the callee and identity even when the pre-call ends at once.
                viewModel.setProperties(props);
                viewModel.setConversation(conversation);
                if (!canStartPreCall(props)) {
                    // The pre-call ends from NONE, so the overridden switchToEnd sees no ringing
                    // and opens no unanswered-call screen.
                    switchToEnd(PreCall.LeaveReason.LIVE_BUSY);
                    return;
                }
                // The phase is CALL_RINGING before ringOthers runs, so a core library report
                // handled after it finds the call ringing.
                switchState(PreCallPhase.CALL_RINGING);
                viewModel.setIsConnecting(true);
                viewModel.setIsVideoCall(props.isVideoHint());
                viewModel.setIsIncomingCallOptionVisible(false);
                viewModel.setIsMuted(false);
                viewModel.setRingingState(PreCall.RingingState.RINGING_OUT);
                // Rings with video when the hint is set, then opens the pre-call screen with the
                // same properties.
                conversation.ringOthers(props.isVideoHint());
                getIntentManager().startPreCallFromRinging(props);
                break;
            default:
                ignoreEvent(PreCallEvent.CALL_OUTGOING);
                break;
        }
    }

    @Override
    public void declineCall() {
        log.info("declineCall: state: " + state);
        switch (state) {
            case CALL_RINGING:
                // A core library end that then arrives in CALL_DECLINE ends the pre-call without
                // the unanswered-call screen, since that screen needs CALL_RINGING.
                switchToCallDecline();
                break;
            case CALL_LIVE:
                switchToEnd();
                break;
            default:
                ignoreEvent(PreCallEvent.CALL_DECLINE);
                break;
        }
    }

    @Override
    public void coreLibLive() {
        log.info("coreLibLive: state: " + state);
        // Only a ringing call can become live; a second live report is ignored.
        if (state == PreCallPhase.CALL_RINGING) {
            switchToLive();
        } else {
            ignoreEvent(PreCallEvent.LIB_LIVE);
        }
    }

    @Override
    public void coreLibEnd(PreCall.LeaveReason leaveReason) {
        log.info("coreLibEnd: state: " + state + ", reason: " + leaveReason);
        switch (state) {
            case CALL_RINGING:
            case CALL_DECLINE:
            case CALL_LIVE:
                switchToEnd(leaveReason);
                break;
            default:
                ignoreEvent(PreCallEvent.LIB_END);
                break;
        }
    }

    @Override
    protected void switchToEnd(PreCall.LeaveReason leaveReason) {
        // Read before super.switchToEnd, so it reflects the phase the call ended from. Example:
        // LIVE_NO_ANSWER in CALL_RINGING opens the unanswered-call screen if fromLeaveReason maps
        // it; the same reason in CALL_LIVE does not.
        final boolean unanswered = state == PreCallPhase.CALL_RINGING;
        super.switchToEnd(leaveReason);
        UnansweredCallReason reason = UnansweredCallReason.fromLeaveReason(leaveReason);
        // When fromLeaveReason gives null, no screen opens.
        if (unanswered && reason != null) {
            getIntentManager().startUnansweredCall(viewModel.getLiveIdentity(), reason);
        }
    }

    @Override
    public void pushStop(boolean ngc, CallPushMessage message) {
        // This and the other three push events only reach ignoreEvent here.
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
    public void coreLibRinging(Context context, Conversation conversation, Properties properties) {
        ignoreEvent(PreCallEvent.LIB_RINGING);
    }

    @Override
    public Type getType() {
        return Type.OUTGOING;
    }

    @Override
    protected Logger getLog() {
        return log;
    }
}
