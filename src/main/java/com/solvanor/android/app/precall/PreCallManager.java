/*
 * Routes core library conversation changes and outgoing-call requests to a PreCallStateFacade per
 * conversation, created on first use and kept in a map keyed by conversation identity. The
 * constructor builds one PreCallDependencies, holding the application context and a
 * ConversationUtil, and every facade shares it. onEvent drops events from conversations this
 * SkyLib does not hold. It then turns live-status changes into ringing or end reports and forwards
 * status, topic and mute changes to the facade.
 */
package com.solvanor.android.app.precall;

import android.content.Context;

import com.solvanor.Conversation;
import com.solvanor.ConversationImpl;
import com.solvanor.SkyLib;
import com.solvanor.android.app.precall.models.PreCall;
import com.solvanor.android.app.precall.models.Properties;
import com.solvanor.android.app.precall.viewModels.PreCallDependencies;
import com.solvanor.android.app.precall.viewModels.PreCallStateFacade;
import com.solvanor.android.gen.ConversationListener;
import com.solvanor.android.util.ConversationUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one {@link PreCallStateFacade} per conversation and feeds it the core library's reports:
 * a conversation that starts ringing here, and every change of a conversation's call.
 */
public class PreCallManager {
    private final Context context;
    private final SkyLib skyLib;
    private final PreCallDependencies dependencies;
    /**
     * Entries are added only by getFacade and are never removed in this class.
     */
    private final Map<String, PreCallStateFacade> facades = new HashMap<>();

    public PreCallManager(Context context, SkyLib skyLib) {
        this.context = context.getApplicationContext();
        this.skyLib = skyLib;
        this.dependencies = new PreCallDependencies(this.context, new ConversationUtil(this.context, skyLib));
    }

    public ConversationUtil getConversationUtil() {
        return dependencies.getConversationUtil();
    }

    /**
     * Synchronized because the get-then-put is not atomic: without it, two threads asking for one
     * identity could each build a facade, and one would be lost.
     */
    public synchronized PreCallStateFacade getFacade(String conversationIdentity) {
        PreCallStateFacade facade = facades.get(conversationIdentity);
        if (facade == null) {
            facade = new PreCallStateFacade(dependencies, conversationIdentity);
            facades.put(conversationIdentity, facade);
        }
        return facade;
    }

    /** Calls the conversation: its facade runs the outgoing pre-call. */
    public void callOutgoing(Conversation conversation, boolean video) {
        // Outgoing properties: no call id, push id 0, not ngc, videoHint from video, incoming
        // options hidden, no auto-answer, not an upgrade.
        getFacade(conversation.getIdentityProp()).callOutgoing(context,
                conversation, new Properties(conversation.getIdentityProp(), null, 0, false, video, false, false, false));
    }

    /** A conversation of this core library changed. */
    public void onEvent(ConversationListener.OnPropertyChange event) {
        Conversation conversation = (Conversation) event.getSender();
        // An empty ConversationImpl for getObject to fill, so the sender can be compared with this
        // SkyLib's own object.
        ConversationImpl own = new ConversationImpl();
        // The event is dropped if this SkyLib finds no object for the sender's id, or finds one
        // that is not equal to the sender.
        if (!skyLib.getObject(conversation.getObjectID(), own) || !own.equals(conversation)) {
            return;
        }
        PreCallStateFacade facade = getFacade(conversation.getIdentityProp());
        switch (event.getPropKey()) {
            case CONVERSATION_LOCAL_LIVESTATUS:
                Conversation.LOCAL_LIVESTATUS status = conversation.getLocalLiveStatusProp();
                // The same properties as an outgoing call, except that videoHint comes from
                // hasLiveVideo and the incoming call options are shown.
                if (status == Conversation.LOCAL_LIVESTATUS.RINGING_FOR_ME) {
                    facade.coreLibRinging(context, conversation, new Properties(conversation.getIdentityProp(),
                            null, 0, false, conversation.hasLiveVideo(), true, false, false));
                } else if (status == Conversation.LOCAL_LIVESTATUS.NONE
                        && conversation.getLastLeaveReasonProp() != Conversation.LEAVEREASON.NONE) {
                    // Reasons are mapped by name, so the core library's LIVE_BUSY becomes
                    // PreCall.LeaveReason.LIVE_BUSY; a name that PreCall.LeaveReason lacks makes
                    // valueOf throw IllegalArgumentException.
                    facade.coreLibEnd(PreCall.LeaveReason.valueOf(conversation.getLastLeaveReasonProp().name()));
                }
                // Runs after the ringing or end report, and also for every other status value.
                facade.handleConversationPropertyChange(conversation, event);
                break;
            case CONVERSATION_META_TOPIC:
            case CONVERSATION_LIVE_IS_MUTED:
                facade.handleConversationPropertyChange(conversation, event);
                break;
            // Other property keys leave the facade untouched.
            default:
                break;
        }
    }
}
