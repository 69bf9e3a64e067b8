/*
 * Records the phase of one pre-call, identified by its type and conversation identity. The phase
 * is updated through the onSetState callback and read by PreCallStateManager to answer active and
 * ringing queries.
 */
package com.solvanor.android.app.precall.viewModels;

public class PreCallStateHolder implements StateCallback {

    private final String conversationIdentity;
    private final PreCallState.Type type;
    /**
     * Starts at NONE, which counts as not active and not ringing.
     */
    private AbstractPreCallState.PreCallPhase state;

    public PreCallStateHolder(PreCallState.Type type, String conversationIdentity) {
        this.type = type;
        this.conversationIdentity = conversationIdentity;
        this.state = AbstractPreCallState.PreCallPhase.NONE;
    }

    public boolean isActiveOutgoingPreCall() {
        return type == PreCallState.Type.OUTGOING && isActivePreCall();
    }

    public boolean isSamePreCall(PreCallStateHolder other) {
        // Calls equals on this holder's identity, so that identity must be non-null.
        return type == other.type && conversationIdentity.equals(other.conversationIdentity);
    }

    public boolean isActivePreCall() {
        // Active means any phase other than NONE and END.
        return state != AbstractPreCallState.PreCallPhase.NONE && state != AbstractPreCallState.PreCallPhase.END;
    }

    public boolean isPreCallRinging() {
        // The two push phases and CALL_RINGING count as ringing.
        return state == AbstractPreCallState.PreCallPhase.PUSH_SETUP || state == AbstractPreCallState.PreCallPhase.PUSH_CONNECTING
                || state == AbstractPreCallState.PreCallPhase.CALL_RINGING;
    }

    @Override
    public void onSetState(AbstractPreCallState.PreCallPhase state) {
        this.state = state;
    }
}
