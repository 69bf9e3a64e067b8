/*
 * Robolectric tests for the incoming, outgoing and unanswered call screens, reached the way the
 * app reaches them. A call event is raised on a core library conversation; the intent the app then
 * starts is taken from the application shadow and the activity is built from it. After each click
 * the main looper is idled so posted state changes reach both the conversation's live status and
 * the views before they are checked.
 */
package com.solvanor.android.app.precall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solvanor.Conversation;
import com.solvanor.ConversationImpl;
import com.solvanor.android.SkypeApplication;
import com.solvanor.android.SkypeApplicationComponent;
import com.solvanor.android.app.R;
import com.solvanor.android.app.calling.unansweredcall.UnansweredCallActivity;
import com.solvanor.android.app.main.HubActivity;
import com.solvanor.android.app.precall.models.Properties;
import com.solvanor.android.app.precall.utils.BindingAdapters;
import com.solvanor.android.audio.AudioRoute;
import com.solvanor.android.widget.SymbolView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.EnumSet;

/** The pre-call and unanswered-call screens, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class PreCallActivityTest {
    private SkypeApplicationComponent component;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so the component and its call manager
        // start with no call in progress.
        component = SkypeApplication.getComponent(RuntimeEnvironment.getApplication());
    }

    private ConversationImpl conversation(String identity) {
        ConversationImpl conversation = new ConversationImpl();
        component.skyLib().getConversationByIdentity(identity, conversation);
        return conversation;
    }

    /**
     * Idles after setup so work posted during creation, such as binding the call state to views,
     * has run before the test reads views.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * A ring from the far end makes the app start the pre-call screen from the application
     * context, so the intent is read from the application's shadow, not from an activity's.
     */
    private Activity ringAndOpen(ConversationImpl conversation, boolean video) {
        conversation.ringFromOthers(video);
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return open(PreCallActivity.class, started);
    }

    @Test
    public void incomingCallShowsCallerAndControlsAndDeclineEndsIt() {
        ConversationImpl alice = conversation("alice");
        Activity activity = ringAndOpen(alice, false);

        assertEquals("alice", ((TextView) activity.findViewById(R.id.pre_call_callee_text)).getText().toString());
        // A voice call offers only the plain accept button; the video-accept container stays gone.
        assertEquals("Ringing", ((TextView) activity.findViewById(R.id.pre_call_status_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.accept_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.accept_video_button_container).getVisibility());

        activity.findViewById(R.id.decline_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Conversation.LOCAL_LIVESTATUS.NONE, alice.getLocalLiveStatusProp());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void incomingVideoCallAcceptedWithVideoJoinsTheCall() {
        ConversationImpl bob = conversation("bob");
        Activity activity = ringAndOpen(bob, true);

        // A video call uses a different layout with its own callee text id.
        assertEquals("bob", ((TextView) activity.findViewById(R.id.connect_callee_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.accept_video_button_container).getVisibility());
        activity.findViewById(R.id.accept_video_button).performClick();
        ShadowLooper.idleMainLooper();

        // Accepting with video joins the conversation, so its local live status becomes IM_LIVE.
        assertEquals(Conversation.LOCAL_LIVESTATUS.IM_LIVE, bob.getLocalLiveStatusProp());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unansweredCallShowsTheReasonAndCallsAgain() {
        ConversationImpl carol = conversation("carol");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnansweredCallActivity.class)
                .putExtra(Properties.EXTRA_IDENTITY, "carol").putExtra(UnansweredCallActivity.EXTRA_REASON, "BUSY");
        Activity activity = open(UnansweredCallActivity.class, intent);

        assertEquals("carol", ((TextView) activity.findViewById(R.id.unanswered_call_callee_text)).getText().toString());
        assertEquals("Is busy", ((TextView) activity.findViewById(R.id.unanswered_call_text)).getText().toString());
        // The visibility is read from the button's parent container, since the container is what
        // gets hidden.
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.unanswered_call_vim_button).getParent()).getVisibility());

        activity.findViewById(R.id.unanswered_call_retry_button).performClick();
        ShadowLooper.idleMainLooper();
        // Retrying starts a new outgoing call (STARTING) and opens the pre-call screen for it.
        assertEquals(Conversation.LOCAL_LIVESTATUS.STARTING, carol.getLocalLiveStatusProp());
        assertEquals(PreCallActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outgoingCallScreenMutesAndCancels() {
        ConversationImpl carol = conversation("carol");
        component.preCallManager().callOutgoing(carol, false);
        ShadowLooper.idleMainLooper();
        // Calling out through the manager makes the app start the pre-call screen, which is then
        // opened from that intent.
        Activity activity = open(PreCallActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals("Calling", ((TextView) activity.findViewById(R.id.pre_call_status_text)).getText().toString());
        // The outgoing layout has no accept button at all, so the lookup returns null.
        assertNull(activity.findViewById(R.id.accept_button));
        activity.findViewById(R.id.call_control_mute).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(carol.getLiveIsMutedProp());
        // Mute is checked on both sides: the conversation's muted property and the selected state
        // of the button.
        assertTrue(activity.findViewById(R.id.call_control_mute).isSelected());

        activity.findViewById(R.id.call_end_button).performClick();
        ShadowLooper.idleMainLooper();
        // Ending the outgoing call leaves the conversation with no live status and closes the
        // screen.
        assertEquals(Conversation.LOCAL_LIVESTATUS.NONE, carol.getLocalLiveStatusProp());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unansweredCallMessageOpensTheChat() {
        ConversationImpl carol = conversation("carol");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnansweredCallActivity.class)
                .putExtra(Properties.EXTRA_IDENTITY, "carol").putExtra(UnansweredCallActivity.EXTRA_REASON, "NO_ANSWER");
        Activity activity = open(UnansweredCallActivity.class, intent);

        activity.findViewById(R.id.unanswered_call_message_button).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HubActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened in the hub with the conversation's object id; -1 is the default that
        // would signal a missing extra.
        assertEquals(carol.getObjectID(), chat.getIntExtra("conversationId", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void audioRouteButtonIsEnabledAgainWhenAHeadsetAddsARoute() {
        SymbolView button = new SymbolView(RuntimeEnvironment.getApplication(), null);
        // First binds a state with only the default route, then rebinds with a headset added; the
        // button must end up enabled after the second call.
        BindingAdapters.setAudioRouteState(button, AudioRoute.DEFAULT, EnumSet.of(AudioRoute.DEFAULT), false);
        BindingAdapters.setAudioRouteState(button, AudioRoute.DEFAULT,
                EnumSet.of(AudioRoute.DEFAULT, AudioRoute.HEADSET_WITH_MIC), false);
        assertTrue(button.isEnabled());
    }
}
