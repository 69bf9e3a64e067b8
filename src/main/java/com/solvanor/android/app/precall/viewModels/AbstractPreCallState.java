/*
 * Base of the pre-call state machines: it keeps the current PreCallPhase, a VmPreCall and a
 * PreCallStateHolder registered with the PreCallStateManager. Subclasses handle events by calling
 * the switchTo helpers, each of which goes through switchState so the phase and the holder stay in
 * step, then updates the view model. Events that do not fit a phase are logged through ignoreEvent
 * or rejected with an IllegalStateException by invalidState. Dependencies are looked up through
 * the shared PreCallDependencies on each call.
 */
package com.solvanor.android.app.precall.viewModels;

import android.telephony.TelephonyManager;

import com.solvanor.android.app.precall.models.PreCall;
import com.solvanor.android.app.precall.models.Properties;
import com.solvanor.android.util.ContactUtil;
import com.solvanor.android.util.ConversationUtil;
import com.solvanor.android.wakeup.DreamKeeper;

import java.util.logging.Logger;

public abstract class AbstractPreCallState implements PreCallState {

    /**
     * Used only to label log lines and exception messages; handlers are called directly.
     */
    enum PreCallEvent {
        PUSH_SETUP,     // InComing: start pre-call w/ ringtone
        PUSH_SUCCESS,
        PUSH_FAILURE,
        PUSH_STOP,
        CALL_ACCEPT,
        CALL_DECLINE,
        CALL_OUTGOING,
        LIB_RINGING,
        LIB_LIVE,
        LIB_END,
    }

    enum PreCallPhase {
        NONE,           // initial state
        PUSH_SETUP,     // InComing: start pre-call w/ ringtone
        PUSH_CONNECTING,// InComing: connecting (ringtone is stopped)
        PUSH_DECLINE,   // InComing: call was declined before the core lib reported ringing
        CALL_RINGING,   // InComing: push was processed and incoming call is ringing
        CALL_LIVE,
        CALL_DECLINE,
        END             // pre-call no longer active
    }

    protected VmPreCall viewModel;
    /**
     * Assigned only in the constructor and in switchState, which also updates the holder.
     */
    protected PreCallPhase state;
    /**
     * Shared with the state manager, which reads it to detect other active pre-calls.
     */
    protected final PreCallStateHolder holder;

    private final PreCallDependencies dependencies;

    public AbstractPreCallState(PreCallDependencies dependencies, String liveSessionIdentity) {

        this.state = PreCallPhase.NONE;
        // Must be set before createViewModel, which passes the dependencies to VmPreCall.
        this.dependencies = dependencies;

        this.viewModel = createViewModel();

        // getType is called here during construction, so overrides must not depend on subclass
        // fields; the incoming subclass returns a constant.
        this.holder = new PreCallStateHolder(getType(), liveSessionIdentity);

        // Registration lets canStartPreCall ask the manager about other pre-calls besides this
        // one.
        getPreCallStateManager().addState(holder);
    }

    protected PreCallStateManager getPreCallStateManager() {
        // Fetched through get() on each call rather than stored.
        return dependencies.getStateManager().get();
    }

    public final VmPreCall getViewModel() {
        return viewModel;
    }

    public boolean isEnd() {
        return state == PreCallPhase.END;
    }

    public boolean isCallDeclined() {
        return state == PreCallPhase.CALL_DECLINE;
    }

    public boolean isCallRinging() {
        return state == PreCallPhase.CALL_RINGING;
    }

    public abstract PreCallState.Type getType();

    protected abstract Logger getLog();

    // ignore this event as it doesn't make sense for this state
    protected void ignoreEvent(PreCallEvent event) {
        ignoreEvent(event, false);
    }

    // ignore this event as it doesn't make sense for this state
    protected void ignoreEvent(PreCallEvent event, boolean condition) {
        // Only logs; the phase is not changed. The condition flag marks events dropped by a check
        // before the phase switch.
        StringBuilder sb = new StringBuilder();
        sb.append("event ").append(event).append(" ignored in state: ").append(state);

        if (condition) {
            sb.append(" by pre-condition");
        }

        getLog().info(sb.toString());
    }

    // invalid state - by definition invalid event in this state as well
    protected void invalidState(PreCallEvent event) {
        // Throws, so a caller's following break is never reached.
        throw new IllegalStateException("invalid input: " + event + " in state: " + state);
    }

    protected ContactUtil getContactUtil() {
        return dependencies.getContactUtil();
    }

    protected ConversationUtil getConversationUtil() {
        return dependencies.getConversationUtil();
    }

    protected TelephonyManager getTelephonyManager() {
        return dependencies.getTelephonyManager();
    }

    protected PreCallIntentManager getIntentManager() {
        return dependencies.getIntentManager();
    }

    protected DreamKeeper getDreamKeeper() {
        return dependencies.getDreamKeeper();
    }

    protected VmPreCall createViewModel() {
        return new VmPreCall(this, dependencies);
    }

    protected boolean canRing(Properties props) {
        // Ringing is allowed when the phone has no ongoing call or the properties mark an upgrade.
        // Example: during a phone call with isUpgrade false, the result is false.
        final boolean isCallIdle = (getTelephonyManager().getCallState() == TelephonyManager.CALL_STATE_IDLE);
        final boolean isUpgrade = props.isUpgrade();
        return isCallIdle || isUpgrade;
    }

    protected boolean canStartPreCall(Properties props) {
        // Also refuses while the manager reports another active pre-call, excluding this holder.
        return (canRing(props) && !getPreCallStateManager().hasOtherActivePreCall(holder));
    }

    protected void switchToCallDecline() {
        getLog().info("switchToCallDecline: " + state + " -> " + PreCallPhase.CALL_DECLINE);
        // The phase changes first, then the live session is left and the status goes silent.
        switchState(PreCallPhase.CALL_DECLINE);
        viewModel.leaveLiveSession();
        viewModel.setRingingState(PreCall.RingingState.SILENT);
    }

    protected void switchToNone() {
        getLog().info("switchToNone: " + state + " -> " + PreCallPhase.NONE);
        switchState(PreCallPhase.NONE);
    }

    protected void switchToEnd(PreCall.LeaveReason leaveReason) {
        getLog().info("switchToEnd: reason:" + leaveReason + ", " + state + " -> " + PreCallPhase.END);
        switchState(PreCallPhase.END);

        // handle certain reasons immediately
        if (leaveReason == PreCall.LeaveReason.LIVE_PSTN_INVALID_NUMBER
                || leaveReason == PreCall.LeaveReason.LIVE_INSUFFICIENT_FUNDS) {
            getIntentManager().startAfterCallEnded(leaveReason);
        } else if (leaveReason == PreCall.LeaveReason.LIVE_EMERGENCY_CALL_DENIED) {
            final String identity = viewModel.getLiveIdentity();
            if (identity != null) {
                getIntentManager().startNumberDialer(identity);
            }
        }

        // Set before the SILENT status, since a SILENT status takes its text from the leave
        // reason.
        viewModel.setLeaveReason(leaveReason);
        viewModel.setRingingState(PreCall.RingingState.SILENT);
        viewModel.onPreCallEnd(true);
    }

    protected void switchToEnd() {
        getLog().info("switchToEnd: " + state + " -> " + PreCallPhase.END);
        // Ends with reason NONE.
        switchToEnd(PreCall.LeaveReason.NONE);
    }

    protected void switchToLive() {
        getLog().info("switchToLive: " + state + " -> " + PreCallPhase.CALL_LIVE);
        switchState(PreCallPhase.CALL_LIVE);

        viewModel.setRingingState(PreCall.RingingState.SILENT);
        // Silenced before onCallStart receives the intent manager.
        viewModel.onCallStart(getIntentManager());
    }

    protected void switchState(PreCallPhase state) {
        getLog().info("switchState: " + this.state + " -> " + state);
        this.state = state;

        // update state holder
        holder.onSetState(state);
    }
}
