/*
 * Tests the pre-call state machine behind the call screens, driving it through push messages, core
 * library ring and leave reports, and user actions on the per-identity facade. The manager hands
 * out one facade per identity, and assertions read that identity's view model each time, because
 * an ended call's view model is replaced by a new one when the next call starts. The main looper
 * is idled after each step so queued state changes are applied before they are checked.
 */
package com.solvanor.android.app.precall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.solvanor.Conversation;
import com.solvanor.ConversationImpl;
import com.solvanor.android.SkypeApplication;
import com.solvanor.android.SkypeApplicationComponent;
import com.solvanor.android.app.calling.unansweredcall.UnansweredCallActivity;
import com.solvanor.android.app.precall.models.PreCall;
import com.solvanor.android.app.precall.models.Properties;
import com.solvanor.android.app.precall.viewModels.PreCallStateFacade;
import com.solvanor.android.app.precall.viewModels.VmPreCall;
import com.solvanor.android.push.CallPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The pre-call state rules, driven as the app drives them: pushes, core library reports, user actions. */
@RunWith(RobolectricTestRunner.class)
public class PreCallStateTest {
    private Application app;
    private SkypeApplicationComponent component;
    private PreCallManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        component = SkypeApplication.getComponent(app);
        // The manager comes from the application's component, and Robolectric gives each test a
        // fresh application, so no pre-call state carries over between tests.
        manager = component.preCallManager();
    }

    private ConversationImpl conversation(String identity) {
        ConversationImpl conversation = new ConversationImpl();
        component.skyLib().getConversationByIdentity(identity, conversation);
        return conversation;
    }

    /**
     * Builds push properties that differ only in identity, call id and push id; pushId is what
     * pushFail is matched against.
     */
    private static Properties push(String identity, String callId, int pushId) {
        return new Properties(identity, callId, pushId, false, false, false, false, false);
    }

    /**
     * Looked up again on every call, not cached, so a test always sees the identity's current view
     * model.
     */
    private VmPreCall vm(String identity) {
        return manager.getFacade(identity).getViewModel();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void incomingPushThenRingingThenAcceptGoesLive() {
        ConversationImpl alice = conversation("alice");
        PreCallStateFacade facade = manager.getFacade("alice");
        // A push alone, before any ring from the core library, already sets the incoming ringing
        // state and opens the call screen for that identity.
        facade.pushSetup(app, push("alice", "call-1", 7));
        idle();
        assertEquals(PreCall.RingingState.RINGING_IN, vm("alice").getRingingState());
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(PreCallActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("alice", screen.getStringExtra(Properties.EXTRA_IDENTITY));

        alice.ringFromOthers(false);
        idle();
        // Accepting once the ring has arrived goes live and silences the ringer.
        facade.acceptCall(false, false, false);
        idle();

        assertTrue(vm("alice").isCallStarted());
        assertEquals(Conversation.LOCAL_LIVESTATUS.IM_LIVE, alice.getLocalLiveStatusProp());
        assertEquals(PreCall.RingingState.SILENT, vm("alice").getRingingState());
    }

    @Test
    public void acceptBeforeRingingConnectsAndGoesLiveWhenItRings() {
        ConversationImpl alice = conversation("alice");
        PreCallStateFacade facade = manager.getFacade("alice");
        facade.pushSetup(app, push("alice", "call-1", 7));
        // Accepting before the ring arrives can only connect; the call starts when the ring comes
        // in. The first argument true makes it a video call even though the ring below is voice.
        facade.acceptCall(true, false, false);
        idle();
        assertEquals(PreCall.RingingState.CONNECTING, vm("alice").getRingingState());
        assertFalse(vm("alice").isCallStarted());

        alice.ringFromOthers(false);
        idle();
        assertTrue(vm("alice").isCallStarted());
        assertTrue(vm("alice").getIsVideoCall());
    }

    @Test
    public void pushFailureOrStopEndsOnlyForItsOwnPush() {
        PreCallStateFacade facade = manager.getFacade("alice");
        facade.pushSetup(app, push("alice", "call-1", 7));
        // A failure for another push id (8) is ignored; only the id from pushSetup (7) ends the
        // pre-call.
        facade.pushFail(8);
        idle();
        assertFalse(vm("alice").isPreCallEnded());
        facade.pushFail(7);
        idle();
        assertTrue(vm("alice").isPreCallEnded());

        PreCallStateFacade bobs = manager.getFacade("bob");
        bobs.pushSetup(app, push("bob", "call-2", 9));
        // A stop message is matched by call id, so "call-other" leaves bob's call running and
        // "call-2" ends it.
        bobs.pushStop(false, new CallPushMessage("call-other"));
        idle();
        assertFalse(vm("bob").isPreCallEnded());
        bobs.pushStop(false, new CallPushMessage("call-2"));
        idle();
        assertTrue(vm("bob").isPreCallEnded());
    }

    @Test
    public void declineWhileRingingLeavesTheCallAndEnds() {
        ConversationImpl alice = conversation("alice");
        alice.ringFromOthers(false);
        idle();
        // Declining a ringing call leaves it and ends with leave reason NONE, not a failure
        // reason.
        manager.getFacade("alice").declineCall();
        idle();

        assertEquals(Conversation.LOCAL_LIVESTATUS.NONE, alice.getLocalLiveStatusProp());
        assertTrue(vm("alice").isPreCallEnded());
        assertFalse(vm("alice").isCallStarted());
        assertEquals(PreCall.LeaveReason.NONE, vm("alice").getLeaveReason());
    }

    @Test
    public void secondCallWhileOneRingsEndsBusy() {
        conversation("alice").ringFromOthers(false);
        idle();
        ConversationImpl bob = conversation("bob");
        // While alice's call rings, a second incoming call from bob is ended as LIVE_BUSY and
        // left, and alice's call keeps going.
        bob.ringFromOthers(false);
        idle();

        assertEquals(PreCall.LeaveReason.LIVE_BUSY, vm("bob").getLeaveReason());
        assertTrue(vm("bob").isPreCallEnded());
        assertEquals(Conversation.LOCAL_LIVESTATUS.NONE, bob.getLocalLiveStatusProp());
        assertFalse(vm("alice").isPreCallEnded());
    }

    @Test
    public void outgoingCallGoesLiveWhenTheFarEndAnswers() {
        ConversationImpl carol = conversation("carol");
        manager.callOutgoing(carol, false);
        idle();
        // An outgoing call rings out and puts the conversation in STARTING until the far end
        // answers.
        assertEquals(PreCall.RingingState.RINGING_OUT, vm("carol").getRingingState());
        assertEquals(Conversation.LOCAL_LIVESTATUS.STARTING, carol.getLocalLiveStatusProp());

        carol.othersAnswer();
        idle();
        assertTrue(vm("carol").isCallStarted());
    }

    @Test
    public void outgoingCallWithNoAnswerOpensTheUnansweredCallScreen() {
        ConversationImpl carol = conversation("carol");
        manager.callOutgoing(carol, false);
        idle();
        // The call screen opened by callOutgoing is cleared here, so the next started activity
        // checked is the one caused by the leave.
        shadowOf(app).clearNextStartedActivities();
        carol.othersLeave(Conversation.LEAVEREASON.LIVE_NO_ANSWER);
        idle();

        assertTrue(vm("carol").isPreCallEnded());
        assertEquals(PreCall.LeaveReason.LIVE_NO_ANSWER, vm("carol").getLeaveReason());
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(UnansweredCallActivity.class.getName(), screen.getComponent().getClassName());
        // The core library reason LIVE_NO_ANSWER reaches the unanswered screen as the text
        // "NO_ANSWER", together with the callee's identity.
        assertEquals("NO_ANSWER", screen.getStringExtra(UnansweredCallActivity.EXTRA_REASON));
        assertEquals("carol", screen.getStringExtra(Properties.EXTRA_IDENTITY));
    }

    @Test
    public void cancelledOutgoingCallEndsWithoutTheUnansweredCallScreen() {
        ConversationImpl carol = conversation("carol");
        manager.callOutgoing(carol, false);
        idle();
        shadowOf(app).clearNextStartedActivities();
        manager.getFacade("carol").declineCall();
        idle();

        assertEquals(Conversation.LOCAL_LIVESTATUS.NONE, carol.getLocalLiveStatusProp());
        assertTrue(vm("carol").isPreCallEnded());
        // After clearing, no new activity may start, so cancelling by the user does not open the
        // unanswered screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void endedCallIsReplacedByTheNextOne() {
        ConversationImpl alice = conversation("alice");
        alice.ringFromOthers(false);
        idle();
        VmPreCall first = vm("alice");
        manager.getFacade("alice").declineCall();
        idle();
        manager.callOutgoing(alice, true);
        idle();

        VmPreCall second = vm("alice");
        // The compare is by reference: once the first call ended, the next call on the same
        // identity must get a new view model, here an outgoing video call.
        assertFalse(second == first);
        assertEquals(PreCall.RingingState.RINGING_OUT, second.getRingingState());
        assertTrue(second.getIsVideoCall());
    }
}
