/*
 * Exercises the chat fragment under Robolectric against the library taken from the application
 * component. setUp signs in account "me" and fetches conversation "8:friend" with the display name
 * "Friend". Each test then opens a ChatFragment built by Navigation for that conversation inside a
 * bare AppCompatActivity, and checks list rows, the toolbar, sending and back handling. The static
 * helpers open, rowsLaidOut and rows are shared with the swift card test, so both open and read
 * the chat the same way. rows() reports what is shown, while texts() reports the message bodies
 * stored in the conversation, so a test can compare stored messages with displayed ones.
 */
package com.solvanor.android.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvanor.Account;
import com.solvanor.AccountImpl;
import com.solvanor.Contact;
import com.solvanor.ContactImpl;
import com.solvanor.Conversation;
import com.solvanor.ConversationImpl;
import com.solvanor.Message;
import com.solvanor.SkyLib;
import com.solvanor.android.SkypeApplication;
import com.solvanor.android.app.Navigation;
import com.solvanor.android.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    private SkyLib lib;
    private Account me;
    private Conversation conversation;

    @Before
    public void setUp() {
        // The account is logged in before the conversation is fetched; tests that need a
        // signed-out state call logout afterwards.
        lib = SkypeApplication.getComponent(RuntimeEnvironment.getApplication()).skyLib();
        me = new AccountImpl();
        lib.getAccount("me", me);
        me.login();
        conversation = new ConversationImpl();
        lib.getConversationByIdentity("8:friend", conversation);
        conversation.setDisplayname("Friend");
    }

    /**
     * commitNow attaches the fragment synchronously, and idling the main looper runs the work it
     * posted, so the list is filled before the fragment is returned.
     */
    static ChatFragment open(ChatFragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    private ChatFragment open() {
        return open(Navigation.fragmentFor(conversation, ChatFragment.class));
    }

    /**
     * RecyclerView creates its child rows only when it is measured and laid out; the 4000 px
     * height leaves room for every row these tests post, so getChildCount covers them all.
     */
    static void rowsLaidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    static List<String> rows(RecyclerView list) {
        rowsLaidOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.chat_message_text);
            TextView author = (TextView) list.getChildAt(i).findViewById(R.id.chat_message_author);
            // Prefixes "author: " only when the author view is visible, so an own message reads
            // "first" and an incoming one reads "friend: hi there".
            rows.add((author.getVisibility() == View.VISIBLE ? author.getText() + ": " : "") + text.getText());
        }
        return rows;
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Message message : conversation.getMessages()) {
            texts.add(message.getBodyXmlProp());
        }
        return texts;
    }

    @Test
    public void opensWithMessagesOldestFirstAndConversationName() {
        conversation.postText("first", false);
        conversation.postText("second & last", false);
        ChatFragment chat = open();
        assertEquals(List.of("first", "second & last"), rows(chat.listView));
        assertEquals("Friend", chat.toolbar.getTitle().toString());
    }

    @Test
    public void sendPostsTextThatAppearsAndEmptyTextSendsNothing() {
        ChatFragment chat = open();
        chat.messageArea.getEditText().setText("hello");
        chat.messageArea.send();
        // Whitespace-only text must post nothing; only "hello" is stored and shown, and the edit
        // box ends up empty.
        chat.messageArea.getEditText().setText("   ");
        chat.messageArea.send();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("hello"), texts());
        assertEquals(List.of("hello"), rows(chat.listView));
        assertEquals("", chat.messageArea.getEditText().getText().toString());
    }

    @Test
    public void sendTextArgumentIsSentOnceOnOpen() {
        ChatFragment chat = Navigation.fragmentFor(conversation, ChatFragment.class);
        chat.getArguments().putString("sendText", "shared text");
        open(chat);
        // Detaching and reattaching rebuilds the fragment's view; a single stored message shows
        // that the sendText argument is consumed once rather than on every view creation.
        chat.getActivity().getSupportFragmentManager().beginTransaction().detach(chat).commitNow();
        chat.getActivity().getSupportFragmentManager().beginTransaction().attach(chat).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("shared text"), texts());
    }

    @Test
    public void arrivingMessageAndContactChangeUpdateTheList() {
        ChatFragment chat = open();
        // The post is made while "friend" is the signed-in account, so it counts as an incoming
        // message; "me" then signs in again, and the row shows the sender's name.
        Account friend = new AccountImpl();
        lib.getAccount("friend", friend);
        friend.login();
        conversation.postText("hi there", false);
        me.login();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("friend: hi there"), rows(chat.listView));

        Contact contact = new ContactImpl();
        lib.getContact("friend", contact);
        // Renaming the contact must refresh the existing row's author without a new message.
        contact.setDisplayname("Fiona");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Fiona: hi there"), rows(chat.listView));
    }

    @Test
    public void backPressClosesTheOpenDrawerFirst() {
        ChatFragment chat = open();
        // With no drawer open the fragment does not consume back; once the END drawer is open, it
        // does.
        assertFalse(chat.onInterceptBackButton());
        chat.drawerLayout.openDrawer(GravityCompat.END, false);
        assertTrue(chat.onInterceptBackButton());
    }

    @Test
    public void withoutSignedInAccountTheChatStaysEmpty() {
        conversation.postText("secret", false);
        // Logging out before opening means no rows are shown and the sendText argument is not
        // posted; the earlier message is still stored.
        me.logout();
        ChatFragment chat = Navigation.fragmentFor(conversation, ChatFragment.class);
        chat.getArguments().putString("sendText", "not sent");
        open(chat);
        assertEquals(0, rows(chat.listView).size());
        assertEquals(List.of("secret"), texts());
    }
}
