/*
 * Declares what a pre-call state must handle: four push messages (stop, fail, setup, success),
 * three user actions (accept, decline, outgoing call) and three core library reports (ringing,
 * live, end). Implementations act on the events that fit their phase and ignore the rest.
 */
package com.solvanor.android.app.precall.viewModels;

import android.content.Context;

import com.solvanor.Conversation;
import com.solvanor.android.app.precall.models.PreCall;
import com.solvanor.android.app.precall.models.Properties;
import com.solvanor.android.push.CallPushMessage;

/** The events of one conversation's pre-call: push messages, user actions and core library reports. */
public interface PreCallState {

    enum Type {
        INCOMING, OUTGOING, VOID
    }

    void pushStop(boolean ngc, CallPushMessage message);

    void pushFail(int pushId);

    void pushSetup(Context context, Properties properties);

    void pushSuccess(int pushId);

    void acceptCall(boolean withVideo, boolean muted, boolean speaker);

    void declineCall();

    void callOutgoing(Context context, Conversation conversation, Properties callProperties);

    void coreLibRinging(Context context, Conversation conversation, Properties properties);

    void coreLibLive();

    void coreLibEnd(PreCall.LeaveReason reason);
}
