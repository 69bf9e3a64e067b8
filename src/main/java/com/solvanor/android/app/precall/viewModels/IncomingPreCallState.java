/*
 * Runs one incoming call's pre-call, matching three event sources: push messages (setup, success,
 * failure, stop), core library reports (ringing, live, end) and user actions (accept, decline).
 * pushSetup in phase NONE records the push's ngc flag, push id and call id, and later push events
 * that do not match them are ignored. Push and core library events may arrive in either order, so
 * an accept or decline that comes before core library ringing is parked in PUSH_CONNECTING or
 * PUSH_DECLINE and finished when coreLibRinging arrives. Ending resets the push id and flag, so
 * late events for that push are dropped.
 */
package com.solvanor.android.app.precall.viewModels;

import android.content.Context;
import android.text.TextUtils;

import com.solvanor.Conversation;
import com.solvanor.android.app.precall.models.PreCall;
import com.solvanor.android.app.precall.models.Properties;
import com.solvanor.android.push.CallPushMessage;

import java.util.logging.Logger;

public class IncomingPreCallState extends AbstractPreCallState {
    private static final Logger log = Logger.getLogger(IncomingPreCallState.class.getSimpleName());

    /**
     * Identity of the push that began this pre-call; stays false, 0 and null until pushSetup runs
     * in phase NONE.
     */
    private boolean ngc;
    private int pushId;
    private String callId;

    public IncomingPreCallState(PreCallDependencies dependencies, String liveSessionIdentity) {
        super(dependencies, liveSessionIdentity);
    }

    @Override
    public void pushStop(boolean ngc, CallPushMessage msg) {
        log.info("pushStop: state: " + state + ", ngc: " + ngc + ", callId: " + msg.getCallId());
        // Stops for another push or call are dropped. TextUtils.equals treats two nulls as equal,
        // so before setup a stop with a null call id and ngc false reaches the switch, where NONE
        // ignores it.
        if (this.ngc != ngc || !TextUtils.equals(callId, msg.getCallId())) {
            ignoreEvent(PreCallEvent.PUSH_STOP, true);
            return;
        }

        // Only phases still driven by the push are ended here; after core library ringing, its own
        // events decide.
        switch (state) {
            case PUSH_DECLINE:
            case PUSH_SETUP:
            case PUSH_CONNECTING:
                switchToEnd();
                break;
            case NONE:
            case CALL_RINGING:
            case CALL_LIVE:
            case CALL_DECLINE:
            case END:
            default:
                ignoreEvent(PreCallEvent.PUSH_STOP);
                break;
        }
    }

    @Override
    public void pushFail(int pushId) {
        log.info("pushFail: state: " + state + ", pushId: " + pushId);
        final PreCallEvent event = PreCallEvent.PUSH_FAILURE;
        // After switchToEnd the stored id is -1, so failures for the old push no longer match.
        if (this.pushId != pushId) {
            ignoreEvent(event, true);
            return;
        }

        switch (state) {
            case PUSH_DECLINE:
            case PUSH_SETUP:
            case PUSH_CONNECTING:
                // we failed - no choice but to end this
                switchToEnd();
                break;
            case NONE:
                // we could not have failed, since we never started
                invalidState(event);
                break;
            case CALL_RINGING:
            case CALL_LIVE:
            case CALL_DECLINE:
            case END:
                ignoreEvent(event);
                break;
        }
    }

    @Override
    public void pushSetup(Context context, Properties props) {
        final PreCallEvent event = PreCallEvent.PUSH_SETUP;
        log.info("pushSetup: state: " + state + ", ngc: " + ngc + ", pushId: " + pushId + ", callId: " + props.getCallId());

        // add props to VM, so we know who we are talking to
        viewModel.setProperties(props);

        // Checked before the phase switch, so a busy phone ends the pre-call with LIVE_BUSY in any
        // phase.
        if (!canStartPreCall(props)) {
            log.info("pushSetup: cannot start incoming precall for " + props.getIdentity());
            switchToEnd(PreCall.LeaveReason.LIVE_BUSY);
            return;
        }

        switch (state) {
            case NONE:
                // setup new data
                this.ngc = props.isNgc();
                this.pushId = props.getPushId();
                this.callId = props.getCallId();
                // With no call id the push data is still stored, but the phase stays NONE and no
                // UI starts.
                if (callId == null) {
                    ignoreEvent(event, true);
                    return;
                }
                // switchToSetup opens the UI first; the flags below then set the non-connecting
                // display and the video hint.
                switchToSetup(props);
                viewModel.setIsConnecting(false);
                viewModel.setIsVideoCall(props.isVideoHint());
                viewModel.setIsIncomingCallOptionVisible(props.getIsIncomingCallOptionVisible());
                break;
            case PUSH_SETUP:
            case PUSH_CONNECTING:
            case CALL_RINGING:
            case CALL_LIVE:
            case CALL_DECLINE:
            case PUSH_DECLINE:
                // setup is only for starting UI - so these states don't make sense
            case END:
                ignoreEvent(event);
                break;
        }
    }

    @Override
    public void pushSuccess(int pushId) {
        log.info("pushSuccess: state: " + state + ", pushId: " + pushId);
        final PreCallEvent event = PreCallEvent.PUSH_SUCCESS;

        if (this.pushId != pushId) {
            ignoreEvent(event, true);
            return;
        }

        // Success changes nothing in any started phase; in NONE no push was set up, so it throws.
        switch (state) {
            case NONE:
                invalidState(event);
                break;
            case PUSH_SETUP:
            case PUSH_CONNECTING:
            case CALL_RINGING:
            case CALL_LIVE:
            case CALL_DECLINE:
            case PUSH_DECLINE:
            case END:
                ignoreEvent(event);
                break;
        }
    }

    @Override
    public void acceptCall(boolean isVideoHint, boolean muted, boolean speaker) {
        log.info("acceptCall: state: " + state + ", withVideo: " + isVideoHint + ", muted: " + muted + ", speaker: " + speaker);
        final PreCallEvent event = PreCallEvent.CALL_ACCEPT;

        // In PUSH_SETUP the accept is held as connecting until coreLibRinging makes the call live;
        // in CALL_RINGING it goes live at once. muted and speaker are only logged here.
        switch (state) {
            case PUSH_SETUP:
                switchToConnecting();
                viewModel.setIsConnecting(true);
                viewModel.setIsVideoCall(isVideoHint);
                break;
            case CALL_RINGING:
                viewModel.setIsVideoCall(isVideoHint);
                switchToLive();
                break;
            case CALL_LIVE:
            case CALL_DECLINE:
            case NONE:
            case END:
                // too late
            case PUSH_CONNECTING:
            case PUSH_DECLINE:
                // call was already declined
                ignoreEvent(event);
                break;
        }
    }

    @Override
    public void declineCall() {
        log.info("declineCall: state: " + state);
        final PreCallEvent event = PreCallEvent.CALL_DECLINE;

        // Before core library ringing the decline is parked in PUSH_DECLINE; when ringing, the
        // live session is left; a live call just ends.
        switch (state) {
            case PUSH_SETUP:
            case PUSH_CONNECTING:
                // user declines a call the core lib has not reported yet
                switchToPushDecline();
                break;
            case CALL_LIVE:
                switchToEnd();
                break;
            case CALL_RINGING:
                switchToCallDecline();
                break;
            case CALL_DECLINE:
            case NONE:
            case END:
            case PUSH_DECLINE:
                ignoreEvent(event);
                break;
        }
    }

    @Override
    public void callOutgoing(Context context, Conversation conversation, Properties callProperties) {
        // outgoing calls are not handled by the incoming pre-call
        ignoreEvent(PreCallEvent.CALL_OUTGOING);
    }

    @Override
    public void coreLibRinging(Context context, Conversation conversation, Properties props) {
        final PreCallEvent event = PreCallEvent.LIB_RINGING;
                log.info("coreLibRinging: state: " + state + ", conversation: " + conversation + ", properties: " + props);

        viewModel.setProperties(props);
        viewModel.setConversation(conversation);

        // Checked before the switch, as in pushSetup, so this can also end a pre-call that was
        // already ringing or live.
        if (!canStartPreCall(props)) {
            log.info("coreLibRinging: cannot start incoming precall for " + props.getIdentity());
            // tell core lib that we are declining the call
            viewModel.leaveLiveSession();
            switchToEnd(PreCall.LeaveReason.LIVE_BUSY);
            return;
        }

        switch (state) {
            case PUSH_SETUP:
                switchToRinging(conversation, props);
                break;
            case PUSH_CONNECTING:
                // call was accepted already; now we actually start the call
                switchToLive();
                break;
            case PUSH_DECLINE:
                // user declined the call before the core lib reported ringing
                switchToCallDecline();
                break;
            // No push came first, so the same initial view model flags that pushSetup sets are
            // applied here.
            case NONE:
                switchToRinging(conversation, props);
                viewModel.setIsConnecting(false);
                viewModel.setIsVideoCall(props.isVideoHint());
                viewModel.setIsIncomingCallOptionVisible(props.getIsIncomingCallOptionVisible());
                break;
            case CALL_RINGING:
            case CALL_DECLINE:
            case END:
            case CALL_LIVE:
            default:
                ignoreEvent(event);
                break;
        }
    }

    @Override
    public void coreLibLive() {
        log.info("coreLibLive: state: " + state);
        final PreCallEvent event = PreCallEvent.LIB_LIVE;

        // Live is valid only after ringing; a push phase without core library ringing throws.
        switch (state) {
            case CALL_RINGING:
                switchToLive();
                break;
            case PUSH_DECLINE:
            case PUSH_CONNECTING:
            case PUSH_SETUP:
                invalidState(event);
                break;
            case NONE:
            case CALL_LIVE:
            case CALL_DECLINE:
            case END:
            default:
                ignoreEvent(event);
                break;
        }
    }

    @Override
    public void coreLibEnd(PreCall.LeaveReason leaveReason) {
        final PreCallEvent event = PreCallEvent.LIB_END;
        log.info(event + " coreLibEnd: state: " + state + ", reason: " + leaveReason);

        // The core library's reason is passed on, so the status can show it.
        switch (state) {
            case PUSH_SETUP:
            case CALL_LIVE:
            case PUSH_CONNECTING:
            case CALL_RINGING:
            case CALL_DECLINE:
                switchToEnd(leaveReason);
                break;
            case PUSH_DECLINE:
                invalidState(event);
                break;
            case END:
            case NONE:
            default:
                ignoreEvent(event);
                break;
        }
    }

    @Override
    public PreCallState.Type getType() {
        return PreCallState.Type.INCOMING;
    }

    @Override
    protected void switchToEnd(PreCall.LeaveReason leaveReason) {
        log.info("switchToEnd: " + state + " -> " + PreCallPhase.END);

        super.switchToEnd(leaveReason);
        // Reset after the base method; callId is kept, but the reset flag makes a later stop for
        // the old push with ngc true mismatch.
        pushId = -1;
        ngc = false;
    }

    @Override
    protected Logger getLog() {
        return log;
    }

    private void switchToSetup(Properties props) {
        log.info("switchToSetup: " + state + " -> " + PreCallPhase.PUSH_SETUP);
        switchState(PreCallPhase.PUSH_SETUP);

        // Rechecked on entry, since the phone's call state may differ from when setup began.
        viewModel.setCanRing(canRing(props));
        viewModel.setRingingState(PreCall.RingingState.RINGING_IN);

        viewModel.setIsMuted(false);

        // The UI is opened from the push, before the core library reports the call.
        getIntentManager().startPreCallFromPush(props);
    }

    private void switchToConnecting() {
        log.info("switchToConnecting: " + state + " -> " + PreCallPhase.PUSH_CONNECTING);
        switchState(PreCallPhase.PUSH_CONNECTING);

        viewModel.setRingingState(PreCall.RingingState.CONNECTING);
    }

    private void switchToPushDecline() {
        log.info("switchToPushDecline: " + state + " -> " + PreCallPhase.PUSH_DECLINE);
        switchState(PreCallPhase.PUSH_DECLINE);

        viewModel.setRingingState(PreCall.RingingState.SILENT);
    }

    private void switchToRinging(Conversation conversation, Properties props) {
        log.info("switchToRinging: " + state + " -> " + PreCallPhase.CALL_RINGING);
        switchState(PreCallPhase.CALL_RINGING);

        viewModel.setCanRing(canRing(props));

        // Auto-answer joins immediately and shows no UI or ringtone; the phase stays CALL_RINGING
        // until coreLibLive.
        if (props.isAutoAnswer()) {
            // for auto-answer, no UI is necessary. just join call ...
            log.info(state + " auto-answer, joining incoming call");
            conversation.joinLiveSession("");
        } else {
            log.info(state + " starting pre call");
            viewModel.setRingingState(PreCall.RingingState.RINGING_IN);

            viewModel.setIsMuted(false);

            getIntentManager().startPreCallFromRinging(props);
        }
    }
}
