/*
 * Stand-in for the native core library, which can't be had here: a small in-memory replacement that
 * keeps objects and their properties in this process and posts each change on the app's event bus.
 */
package com.solvanor;

import com.solvanor.android.gen.ConversationListener;

import java.util.List;

/**
 * Conversation state lives in the object's properties, so a call is driven only by rewriting the
 * local live status. ringOthers, ringFromOthers, othersAnswer and othersLeave act out both ends of
 * a call in this process. The ringing methods set video and leave reason before the status, so
 * code that reacts to the status change already reads the new values. joinLiveSession ignores its
 * token.
 */
public class ConversationImpl extends ObjectInterfaceImpl implements Conversation {

    @Override
    public String getIdentityProp() {
        return getStrProperty(PROPKEY.CONVERSATION_IDENTITY);
    }

    @Override
    public String getDisplaynameProp() {
        String name = getStrProperty(PROPKEY.CONVERSATION_GIVEN_DISPLAYNAME);
        return name.isEmpty() ? getIdentityProp() : name;
    }

    @Override
    public void setDisplayname(String displayName) {
        setProperty(PROPKEY.CONVERSATION_GIVEN_DISPLAYNAME, displayName);
    }

    @Override
    public Message postText(String text, boolean isXml) {
        return lib.addMessage(this, Message.TYPE.POSTED_TEXT,
                isXml ? text : lib.contentEncodeCloud(text, false, false).m_result);
    }

    @Override
    public List<Message> getMessages() {
        return lib.getMessages(objectId);
    }

    @Override
    public LOCAL_LIVESTATUS getLocalLiveStatusProp() {
        return LOCAL_LIVESTATUS.fromInt(getIntProperty(PROPKEY.CONVERSATION_LOCAL_LIVESTATUS));
    }

    @Override
    public boolean getLiveIsMutedProp() {
        return getIntProperty(PROPKEY.CONVERSATION_LIVE_IS_MUTED) != 0;
    }

    @Override
    public void setLiveMuted(boolean muted) {
        setProperty(PROPKEY.CONVERSATION_LIVE_IS_MUTED, muted ? 1 : 0);
    }

    @Override
    public void joinLiveSession(String accessToken) {
        setProperty(PROPKEY.CONVERSATION_LOCAL_LIVESTATUS, LOCAL_LIVESTATUS.IM_LIVE.toInt());
    }

    @Override
    public void leaveLiveSession() {
        setProperty(PROPKEY.CONVERSATION_LOCAL_LIVESTATUS, LOCAL_LIVESTATUS.NONE.toInt());
    }

    @Override
    public void ringOthers(boolean video) {
        setProperty(PROPKEY.VIDEO_STATUS, video ? 1 : 0);
        setProperty(PROPKEY.PARTICIPANT_LAST_LEAVEREASON, LEAVEREASON.NONE.toInt());
        setProperty(PROPKEY.CONVERSATION_LOCAL_LIVESTATUS, LOCAL_LIVESTATUS.STARTING.toInt());
    }

    @Override
    public boolean hasLiveVideo() {
        return getIntProperty(PROPKEY.VIDEO_STATUS) != 0;
    }

    @Override
    public LEAVEREASON getLastLeaveReasonProp() {
        return LEAVEREASON.fromInt(getIntProperty(PROPKEY.PARTICIPANT_LAST_LEAVEREASON));
    }

    /** The far end calls this conversation: it rings here. */
    public void ringFromOthers(boolean video) {
        setProperty(PROPKEY.VIDEO_STATUS, video ? 1 : 0);
        setProperty(PROPKEY.PARTICIPANT_LAST_LEAVEREASON, LEAVEREASON.NONE.toInt());
        setProperty(PROPKEY.CONVERSATION_LOCAL_LIVESTATUS, LOCAL_LIVESTATUS.RINGING_FOR_ME.toInt());
    }

    /** The far end answers the call that rings there: the call is live here. */
    public void othersAnswer() {
        setProperty(PROPKEY.CONVERSATION_LOCAL_LIVESTATUS, LOCAL_LIVESTATUS.IM_LIVE.toInt());
    }

    /** The far end leaves or never answers: the call is over here, with the reason kept. */
    public void othersLeave(LEAVEREASON reason) {
        setProperty(PROPKEY.PARTICIPANT_LAST_LEAVEREASON, reason.toInt());
        setProperty(PROPKEY.CONVERSATION_LOCAL_LIVESTATUS, LOCAL_LIVESTATUS.NONE.toInt());
    }

    @Override
    public void markRead() {
        for (Message message : getMessages()) {
            ((MessageImpl) message).setProperty(PROPKEY.MESSAGE_CONSUMPTION_STATUS,
                    Message.CONSUMPTION_STATUS.CONSUMED.toInt());
        }
    }

    @Override
    public void delete() {
        lib.removeConversation(this);
    }

    @Override
    public boolean isMuted() {
        return lib.isMuted(objectId);
    }

    @Override
    public void setMuted(boolean muted) {
        lib.setMuted(objectId, muted);
    }

    @Override
    Object propertyChangeEvent(PROPKEY propKey) {
        return new ConversationListener.OnPropertyChange(this, propKey);
    }
}
