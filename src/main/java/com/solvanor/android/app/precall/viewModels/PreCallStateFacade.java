/*
 * Routes push, call-control and core-library events to the current AbstractPreCallState, posting
 * each event method onto a main-looper Handler so the state objects are driven from one thread in
 * posting order. Events that begin a call (pushSetup, callOutgoing, coreLibRinging) first run
 * swapState to get a state of the right type, then forward to it. Other events go straight to
 * whatever state is current. Conversation and participant property changes are turned into state
 * calls or view-model updates, and the state field is read and written through synchronized
 * accessors.
 */
package com.solvanor.android.app.precall.viewModels;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solvanor.Conversation;
import com.solvanor.android.app.precall.models.PreCall;
import com.solvanor.android.app.precall.models.Properties;
import com.solvanor.android.gen.ConversationListener;
import com.solvanor.android.gen.ParticipantListener;
import com.solvanor.android.push.CallPushMessage;

import java.util.logging.Logger;

public class PreCallStateFacade implements PreCallState {
    private static final Logger log = Logger.getLogger(PreCallStateFacade.class.getSimpleName());
    /**
     * Passed to every state built in swapState, so new states share the same collaborators.
     */
    private final PreCallDependencies dependencies;
    /**
     * Bound to the main looper whatever thread builds the facade; posted work runs later and in
     * order, so callers return before the state sees the event.
     */
    private final Handler handler;
    /**
     * Starts as a void state and is replaced only through setState from swapState. getViewModel
     * reads this field directly rather than through getState.
     */
    private AbstractPreCallState state;

    public PreCallStateFacade(PreCallDependencies dependencies, String conversationIdentity) {
        this.dependencies = dependencies;
        this.handler = new Handler(Looper.getMainLooper());
        this.state = new VoidPreCallState(dependencies, conversationIdentity);
    }

    @Override
    public void pushStop(final boolean ngc, final CallPushMessage message) {
        // Arguments are captured as finals because the runnable runs after this method returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                getState().pushStop(ngc, message);
            }
        });
    }

    @Override
    public void pushFail(final int pushId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getState().pushFail(pushId);
            }
        });
    }

    @Override
    public void pushSetup(final Context context, final Properties properties) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Swapping before forwarding means setup reaches a fresh incoming state once the
                // previous one has ended. If the previous state is still active, the setup goes to
                // that state instead.
                swapState(Type.INCOMING, properties.getIdentity());
                getState().pushSetup(context, properties);
            }
        });
    }

    @Override
    public void pushSuccess(final int pushId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getState().pushSuccess(pushId);
            }
        });
    }

    @Override
    public void acceptCall(final boolean withVideo, final boolean muted, final boolean speaker) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getState().acceptCall(withVideo, muted, speaker);
            }
        });
    }

    @Override
    public void declineCall() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getState().declineCall();
            }
        });
    }

    @Override
    public void callOutgoing(final Context context, final Conversation conversation, final Properties callProperties) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Same order as pushSetup, but for outgoing calls: swap to OUTGOING first, then
                // forward.
                swapState(Type.OUTGOING, callProperties.getIdentity());
                getState().callOutgoing(context, conversation, callProperties);
            }
        });
    }

    @Override
    public void coreLibRinging(final Context context, final Conversation conversation, final Properties properties) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Ringing reported by the core library is treated as an incoming call, exactly
                // like a push setup.
                swapState(Type.INCOMING, properties.getIdentity());
                getState().coreLibRinging(context, conversation, properties);
            }
        });
    }

    // Replaces an ended state with a new one of the requested type; an active state is kept.
    private void swapState(Type forState, String conversationIdentity) {
        // Example: the current OUTGOING state has ended and INCOMING is requested. The old view
        // model gets onPreCallEnd(false), then a new IncomingPreCallState is built with the given
        // identity. When the type matches, the identity argument is ignored and the old state
        // keeps its own.
        AbstractPreCallState state = getState();
        Type active = state.getType();
        // A state that has not ended is never replaced, so the event that follows is handled by
        // that state.
        if (!state.isEnd()) {
            log.info("can't swap to: " + forState + " because of active: " + active);
            return;
        }
        if (active != forState) {
            log.info("swap from: " + active + " to: " + forState);
            // The old view model is told the pre-call ended before the state it belongs to is
            // replaced.
            state.getViewModel().onPreCallEnd(false);
            AbstractPreCallState newState;
            if (forState == Type.OUTGOING) {
                newState = new OutgoingPreCallState(dependencies, conversationIdentity);
            } else {
                newState = new IncomingPreCallState(dependencies, conversationIdentity);
            }
            setState(newState);
        } else {
            // same type: reuse the ended state from the start
            state.switchToNone();
        }
    }

    @Override
    public void coreLibLive() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getState().coreLibLive();
            }
        });
    }

    @Override
    public void coreLibEnd(final PreCall.LeaveReason reason) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getState().coreLibEnd(reason);
            }
        });
    }

    public void handleConversationPropertyChange(final Conversation conversation, final ConversationListener.OnPropertyChange event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (event.getPropKey()) {
                    case CONVERSATION_LOCAL_LIVESTATUS:
                        Conversation.LOCAL_LIVESTATUS liveStatus = conversation.getLocalLiveStatusProp();
                        AbstractPreCallState state = getState();
                        // NONE ends the call with reason NONE and IM_LIVE marks it live. The two
                        // voice-message statuses change only the view model's ringing state.
                        switch (liveStatus) {
                            case NONE:
                                state.coreLibEnd(PreCall.LeaveReason.NONE);
                                break;
                            case IM_LIVE:
                                state.coreLibLive();
                                break;
                            case RECORDING_VOICE_MESSAGE:
                                state.getViewModel().setRingingState(PreCall.RingingState.RECORDING);
                                break;
                            case PLAYING_VOICE_MESSAGE:
                                state.getViewModel().setRingingState(PreCall.RingingState.SILENT);
                                break;
                            case OTHERS_ARE_LIVE:
                                // && binds tighter than ||, so this ends a declined call of either
                                // type, or an incoming call that is still ringing. An outgoing
                                // ringing call that was not declined is left alone.
                                if (state.isCallDeclined() || state.getType() == Type.INCOMING && state.isCallRinging()) {
                                    state.switchToEnd();
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case CONVERSATION_META_TOPIC:
                        // A topic change refreshes the callee; null is passed rather than a value
                        // taken from the conversation.
                        getState().getViewModel().updateCallee(null);
                        break;
                    case CONVERSATION_LIVE_IS_MUTED:
                        getState().getViewModel().setIsMuted(conversation.getLiveIsMutedProp());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void handleParticipantPropertyChange(final Conversation conversation, final ParticipantListener.OnPropertyChange event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Participant changes go to the current view model unchanged.
                getState().getViewModel().onParticipantPropertyChange(conversation, event);
            }
        });
    }

    public VmPreCall getViewModel() {
        // Unlike the posting methods, this must be called on the main thread and throws otherwise.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method should be called from UI thread only");
        }
        return state.getViewModel();
    }

    /**
     * Synchronized so that reads and swaps from different threads see the latest state.
     */
    protected synchronized AbstractPreCallState getState() {
        return state;
    }

    protected synchronized void setState(AbstractPreCallState state) {
        this.state = state;
    }
}
