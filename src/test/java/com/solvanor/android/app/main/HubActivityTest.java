/*
 * Robolectric tests for the main hub activity: routing at startup by intent extras, the recents
 * list, the dialpad and chat detail fragments in single-pane and multipane layouts, back
 * navigation, toolbar search and the multi-select edit mode. Conversations are created through the
 * core library before the activity starts, and start signs in an account first, because an
 * activity started signed out goes straight to sign-in. Fragment changes are committed
 * asynchronously, so tests idle the main looper before they inspect the fragment manager.
 */
package com.solvanor.android.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.solvanor.Account;
import com.solvanor.AccountImpl;
import com.solvanor.Conversation;
import com.solvanor.ConversationImpl;
import com.solvanor.SkyLib;
import com.solvanor.android.SkypeApplication;
import com.solvanor.android.app.R;
import com.solvanor.android.app.chat.ChatFragment;
import com.solvanor.android.app.dialer.DialpadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HubActivityTest {

    /**
     * The library is reached through the application's component; Robolectric gives each test a
     * fresh application, so conversations made in one test do not reach another.
     */
    private final SkyLib lib = SkypeApplication.getComponent(RuntimeEnvironment.getApplication()).skyLib();

    /**
     * Creates the conversation in the library as a side effect and fills the passed object as the
     * handle.
     */
    private Conversation conversation(String identity) {
        Conversation conversation = new ConversationImpl();
        lib.getConversationByIdentity(identity, conversation);
        return conversation;
    }

    /**
     * Signs in account "me" before building the activity, so that it stays open instead of
     * redirecting to sign-in.
     */
    private HubActivity start(Intent intent) {
        Account account = new AccountImpl();
        lib.getAccount("me", account);
        account.login();
        return Robolectric.buildActivity(HubActivity.class, intent).setup().get();
    }

    /**
     * Dialpad and chat screens are both looked up under the same tag, so a test can tell which
     * detail fragment is shown by its type.
     */
    private static Fragment detail(HubActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("DETAIL_FRAGMENT");
    }

    private static RecyclerView recents(HubActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.hub_recents_list);
    }

    @Test
    public void signedOutStartGoesToSignIn() {
        // Built without start(), so no account is signed in; the activity must finish and launch
        // the sign-in class.
        HubActivity activity = Robolectric.buildActivity(HubActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(HubActivity.SIGN_IN_ACTIVITY,
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plainStartShowsRecentsNewestFirstAndIndexPicksSection() {
        Conversation alice = conversation("alice");
        conversation("bob");
        // Posting a message makes alice newer than bob, so she comes first in recents although she
        // was created first.
        alice.postText("hi", false);
        HubActivity activity = start(new Intent());
        assertEquals(HubSection.RECENTS.getIndex(), activity.getViewPagerFragment().getPage());
        RecyclerView list = recents(activity);
        assertEquals("alice", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("bob", ((TextView) list.getChildAt(1)).getText().toString());

        // The "com.solvanor.index" extra chooses the starting pager page by the section's index.
        activity = start(new Intent().putExtra("com.solvanor.index", HubSection.DIALER.getIndex()));
        assertEquals(HubSection.DIALER.getIndex(), activity.getViewPagerFragment().getPage());
    }

    @Test
    public void phoneOpensDialpadAlsoOnNewIntentAndDialerTapToo() {
        // A "phone" extra opens the dialpad prefilled with that number.
        HubActivity activity = start(new Intent().putExtra("phone", "123"));
        assertEquals("123", ((DialpadFragment) detail(activity)).getNumber());

        activity = start(new Intent());
        // An intent with no extras delivered through onNewIntent is expected to leave exactly one
        // back stack entry.
        activity.onNewIntent(new Intent());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.onNewIntent(new Intent().putExtra("phone", "456"));
        // The dialpad from a later intent appears only after the looper runs the pending fragment
        // transaction.
        ShadowLooper.idleMainLooper();
        assertEquals("456", ((DialpadFragment) detail(activity)).getNumber());

        activity = start(new Intent());
        activity.findViewById(R.id.hub_dial_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(detail(activity) instanceof DialpadFragment);
        // In single-pane layout the dialpad replaces the pager, so no pager fragment is left.
        assertNull(activity.getViewPagerFragment());
    }

    @Test
    public void conversationIdOpensChatAndBackClosesIt() {
        int id = conversation("alice").getObjectID();
        // The conversation id is passed under both "conversationId" and "com.solvanor.objId".
        HubActivity activity = start(new Intent().putExtra("conversationId", id).putExtra("com.solvanor.objId", id));
        assertEquals(id, ((ChatFragment) detail(activity)).getConversationId());

        // The first back press closes the chat and brings the pager back; only the second one
        // finishes the activity.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(detail(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout)
                instanceof HubMainViewPagerFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void multipaneKeepsPagerBesideTheDetail() {
        conversation("alice");
        HubActivity activity = start(new Intent());
        recents(activity).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        FragmentManager fragments = activity.getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.detail_frame) instanceof ChatFragment);
        assertTrue(fragments.findFragmentById(R.id.mainFrameLayout) instanceof HubMainViewPagerFragment);

        activity.findViewById(R.id.hub_dial_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(fragments.findFragmentById(R.id.detail_frame) instanceof DialpadFragment);
        activity.onBackPressed();
        // The looper clock is advanced a full second so that delayed work queued by the back press
        // runs before the detail frame is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(fragments.findFragmentById(R.id.detail_frame));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchPinsToolbarAndFiltersRecents() {
        conversation("alice");
        conversation("bob");
        HubActivity activity = start(new Intent());
        MenuItem search = activity.getToolbar().getMenu().findItem(R.id.hub_search);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) activity.getToolbar().getLayoutParams();
        search.expandActionView();
        // Expanding search clears the scroll flags, so the toolbar stays put while the user types.
        assertEquals(0, params.getScrollFlags());
        ((SearchView) search.getActionView()).setQuery("AL", false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, recents(activity).getAdapter().getItemCount());

        search.collapseActionView();
        ShadowLooper.idleMainLooper();
        // Collapsing restores flags 5, which is AppBarLayout's SCROLL_FLAG_SCROLL (1) plus
        // SCROLL_FLAG_ENTER_ALWAYS (4), and the full list comes back.
        assertEquals(5, params.getScrollFlags());
        assertEquals(2, recents(activity).getAdapter().getItemCount());
    }

    @Test
    public void editModeSelectsAndActsOnConversations() {
        Conversation alice = conversation("alice");
        conversation("bob");
        HubActivity activity = start(new Intent());
        View bar = activity.findViewById(R.id.edit_mode_bar);
        // No message was posted, so bob, created last, is row 0 and alice is row 1; a long click
        // on row 1 selects alice.
        recents(activity).getChildAt(1).performLongClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("1 selected", ((TextView) activity.findViewById(R.id.edit_mode_bar_count)).getText().toString());

        // Acting on the selection also leaves edit mode and hides the bar.
        activity.findViewById(R.id.edit_mode_bar_mute_btn).performClick();
        assertTrue(alice.isMuted());
        assertEquals(View.GONE, bar.getVisibility());

        recents(activity).getChildAt(0).performLongClick();
        // Back while in edit mode only leaves edit mode and does not finish the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(activity.isFinishing());

        recents(activity).getChildAt(0).performLongClick();
        // Row 0 is bob again, so deleting him leaves alice as the only conversation.
        activity.findViewById(R.id.edit_mode_bar_delete_btn).performClick();
        List<Conversation> left = lib.getConversationList();
        assertEquals(1, left.size());
        assertEquals(alice, left.get(0));
    }
}
