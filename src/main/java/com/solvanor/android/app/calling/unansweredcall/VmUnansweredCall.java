/*
 * Holds what the unanswered-call layout binds to: the conversation, the reason, the configuration
 * and a conversation helper. None of the fields change after construction. The callee name and the
 * contact are read from the conversation on every getter call rather than stored, so they reflect
 * the conversation's current properties.
 */
package com.solvanor.android.app.calling.unansweredcall;

import android.databinding.BaseObservable;

import com.solvanor.Contact;
import com.solvanor.Conversation;
import com.solvanor.android.config.ecs.EcsConfiguration;
import com.solvanor.android.util.ConversationUtil;

/** What the unanswered-call screen shows: who did not answer, why, and which actions it offers. */
public class VmUnansweredCall extends BaseObservable {
    private final EcsConfiguration ecsConfiguration;
    private final ConversationUtil conversationUtil;
    private final Conversation conversation;
    /**
     * Chosen by the caller: UnansweredCallActivity passes NO_ANSWER when it gets no reason extra.
     */
    private final UnansweredCallReason unansweredCallReason;

    public VmUnansweredCall(EcsConfiguration ecsConfiguration, ConversationUtil conversationUtil,
                            Conversation conversation, UnansweredCallReason unansweredCallReason) {
        this.ecsConfiguration = ecsConfiguration;
        this.conversationUtil = conversationUtil;
        this.conversation = conversation;
        this.unansweredCallReason = unansweredCallReason;
    }

    public EcsConfiguration getEcsConfiguration() {
        return ecsConfiguration;
    }

    /** Video messages can't be recorded in this build, so that action is hidden. */
    public boolean isVideoMessageAllowed() {
        return false;
    }

    public ConversationUtil getConversationUtil() {
        return conversationUtil;
    }

    public Contact getContact() {
        // Resolved again on each call from the conversation's identity through the helper, so no
        // contact is cached here.
        return conversationUtil.getContact(conversation.getIdentityProp());
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getCallee() {
        // The conversation's display name, read at the time of the call.
        return conversation.getDisplaynameProp();
    }

    public UnansweredCallReason getUnansweredCallReason() {
        return unansweredCallReason;
    }
}
