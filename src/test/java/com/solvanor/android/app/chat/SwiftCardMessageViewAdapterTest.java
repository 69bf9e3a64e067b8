/*
 * Checks how chat rows render swift card messages in conversation "28:pizza-bot". Each test adds a
 * POSTED_CARD_SWIFT message whose JSON it builds inline, opens the chat with
 * ChatFragmentTest.open, lays the list out and inspects the first row, which is the card. Covered
 * are hero titles and buttons, openUrl starting ACTION_VIEW, imBack posting its value, carousel
 * pages, signin opening OAuthActivity, a scheme blacklist read from the "ecs" shared preferences,
 * fallback text for unsupported or malformed cards, receipt folding, and reloading an image after
 * a failed download from a local HTTP server.
 */
package com.solvanor.android.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvanor.Account;
import com.solvanor.AccountImpl;
import com.solvanor.Conversation;
import com.solvanor.ConversationImpl;
import com.solvanor.Message;
import com.solvanor.SkyLib;
import com.solvanor.StandInMessages;
import com.solvanor.android.SkypeApplication;
import com.solvanor.android.app.Navigation;
import com.solvanor.android.app.R;
import com.solvanor.web.LocalServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SwiftCardMessageViewAdapterTest {
    private Conversation conversation;

    @Before
    public void setUp() {
        // A fresh account and conversation are set up before each test, so the card added by a
        // test is the conversation's only message and always lands in row 0.
        SkyLib lib = SkypeApplication.getComponent(RuntimeEnvironment.getApplication()).skyLib();
        Account me = new AccountImpl();
        lib.getAccount("me", me);
        me.login();
        conversation = new ConversationImpl();
        lib.getConversationByIdentity("28:pizza-bot", conversation);
    }

    /**
     * The buttons argument is spliced into the JSON array as raw text, so a caller can pass
     * several objects or the literal "null".
     */
    private View openWithCard(String buttons) {
        StandInMessages.add(conversation, Message.TYPE.POSTED_CARD_SWIFT, "{\"type\":\"message/card\",\"attachments\":"
                + "[{\"contentType\":\"application/vnd.microsoft.card.hero\",\"content\":{\"title\":\"Pizza\","
                + "\"subtitle\":\"Today\",\"buttons\":[" + buttons + "]}}]}");
        // Reuses the chat test's helpers so the card row is bound and laid out before it is
        // returned.
        ChatFragment chat = ChatFragmentTest.open(Navigation.fragmentFor(conversation, ChatFragment.class));
        ChatFragmentTest.rowsLaidOut(chat.listView);
        return chat.listView.getChildAt(0);
    }

    /**
     * Walks the view tree depth-first and collects buttons in child order; the tests rely on index
     * 0 being the first button declared in the JSON.
     */
    private static List<Button> buttons(View view, List<Button> into) {
        if (view instanceof Button) {
            into.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void cardShowsItsButtonsAndTheUrlButtonOpensTheUrl() {
        View row = openWithCard("{\"type\":\"openUrl\",\"title\":\"Menu\",\"value\":\"https://example.org/menu\"},"
                + "{\"type\":\"imBack\",\"title\":\"Order\",\"value\":\"one pizza\"}");
        assertEquals("Pizza", ((TextView) row.findViewById(R.id.swift_card_section_title)).getText().toString());
        List<Button> buttons = buttons(row, new ArrayList<Button>());
        assertEquals(2, buttons.size());
        assertEquals("Menu", buttons.get(0).getText().toString());

        // Robolectric records the started activity instead of launching it, and
        // getNextStartedActivity returns that intent.
        buttons.get(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/menu", intent.getDataString());

        // An imBack button posts its value into the conversation, so the newest stored message
        // must be "one pizza".
        buttons.get(1).performClick();
        ShadowLooper.idleMainLooper();
        List<Message> messages = conversation.getMessages();
        assertEquals("one pizza", messages.get(messages.size() - 1).getBodyXmlProp());
    }

    @Test
    public void carouselShowsOnePagePerAttachment() {
        String hero = "{\"contentType\":\"application/vnd.microsoft.card.hero\",\"content\":{\"title\":\"%s\"}}";
        StandInMessages.add(conversation, Message.TYPE.POSTED_CARD_SWIFT, "{\"type\":\"message/card.carousel\",\"attachments\":["
                + String.format(hero, "Margherita") + "," + String.format(hero, "Marinara") + "]}");
        ChatFragment chat = ChatFragmentTest.open(Navigation.fragmentFor(conversation, ChatFragment.class));
        ChatFragmentTest.rowsLaidOut(chat.listView);
        // Two attachments in a card.carousel give a two-page adapter; the test relies on the
        // second page already existing as child 1 of the pager.
        ViewPager pager = (ViewPager) chat.listView.getChildAt(0).findViewById(R.id.swift_card_carousel_view_pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Marinara", ((TextView) pager.getChildAt(1).findViewById(R.id.swift_card_section_title)).getText().toString());
    }

    @Test
    public void signinButtonOpensTheSignInPage() {
        StandInMessages.add(conversation, Message.TYPE.POSTED_CARD_SWIFT, "{\"type\":\"message/card.signin\",\"attachments\":"
                + "[{\"contentType\":\"application/vnd.microsoft.card.signin\",\"content\":{\"text\":\"Link your account\","
                + "\"buttons\":[{\"type\":\"signin\",\"title\":\"Go\",\"value\":\"https://login.example.org/bot\"}]}}]}");
        ChatFragment chat = ChatFragmentTest.open(Navigation.fragmentFor(conversation, ChatFragment.class));
        ChatFragmentTest.rowsLaidOut(chat.listView);
        buttons(chat.listView.getChildAt(0), new ArrayList<Button>()).get(0).performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OAuthActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the sign-in activity from the captured intent; its content root's first child is
        // expected to be a WebView, whose shadow records the URL it loaded.
        OAuthActivity page = Robolectric.buildActivity(OAuthActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://login.example.org/bot", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void urlWithBlacklistedSchemeIsRefused() {
        // commit() writes synchronously and before the card is rendered, so the blacklist is in
        // place when the buttons are bound.
        RuntimeEnvironment.getApplication().getSharedPreferences("ecs", Context.MODE_PRIVATE).edit()
                .putString("SWIFT_CARD_CTA_SCHEME_BLACKLIST", "skype").commit();
        List<Button> buttons = buttons(openWithCard(
                "{\"type\":\"openUrl\",\"title\":\"Call\",\"value\":\"skype:pizza?call\"},"
                + "{\"type\":\"openUrl\",\"title\":\"Web\",\"value\":\"https://example.org\"}"), new ArrayList<Button>());
        // The button whose URL scheme is in the blacklist is disabled, while the https button
        // stays enabled.
        assertFalse(buttons.get(0).isEnabled());
        assertTrue(buttons.get(1).isEnabled());
    }

    @Test
    public void unsupportedCardFallsBackToTheSystemCard() {
        // A receipt attachment inside a plain message/card is not rendered as a receipt; the row
        // shows the invalid-card system text instead.
        StandInMessages.add(conversation, Message.TYPE.POSTED_CARD_SWIFT, "{\"type\":\"message/card\",\"attachments\":"
                + "[{\"contentType\":\"application/vnd.microsoft.card.receipt\",\"content\":{\"title\":\"Bill\"}}]}");
        ChatFragment chat = ChatFragmentTest.open(Navigation.fragmentFor(conversation, ChatFragment.class));
        ChatFragmentTest.rowsLaidOut(chat.listView);
        TextView text = (TextView) chat.listView.getChildAt(0).findViewById(R.id.swift_card_system_text);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_swift_card_invalid_message),
                text.getText().toString());
    }

    @Test
    public void receiptFoldsItemsPastTheWeightAndUnfoldsOnShowAll() {
        StringBuilder items = new StringBuilder();
        // Builds five items joined by commas, "item 1" through "item 5", each priced "$1".
        for (int i = 1; i <= 5; i++) {
            items.append(i > 1 ? "," : "").append("{\"title\":\"item ").append(i).append("\",\"price\":\"$1\"}");
        }
        StandInMessages.add(conversation, Message.TYPE.POSTED_CARD_SWIFT, "{\"type\":\"message/card.receipt\",\"attachments\":"
                + "[{\"contentType\":\"application/vnd.microsoft.card.receipt\",\"content\":{\"title\":\"Bill\","
                + "\"total\":\"$5\",\"items\":[" + items + "]}}]}");
        ChatFragment chat = ChatFragmentTest.open(Navigation.fragmentFor(conversation, ChatFragment.class));
        ChatFragmentTest.rowsLaidOut(chat.listView);
        View row = chat.listView.getChildAt(0);
        View folded = row.findViewById(R.id.swift_card_receipt_foldable_items);
        // The foldable items start hidden; after show-all is clicked they become visible, and the
        // container is expected to hold exactly one child.
        assertEquals(View.GONE, folded.getVisibility());
        row.findViewById(R.id.swift_card_receipt_show_all_less_button).performClick();
        assertEquals(View.VISIBLE, folded.getVisibility());
        assertEquals(1, ((ViewGroup) folded).getChildCount());
    }

    @Test
    public void cardWithANullButtonGetsTheFallbackCard() {
        // Passing "null" gives a buttons array of [null], which must still produce the fallback
        // card rather than a crash.
        TextView text = (TextView) openWithCard("null").findViewById(R.id.swift_card_system_text);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_swift_card_invalid_message),
                text.getText().toString());
    }

    @Test
    public void imageOfTheSameUrlShowsAfterAnEarlierDownloadFailed() throws Exception {
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        final AtomicInteger requests = new AtomicInteger();
        // The first request is answered 404 with no body (length -1), and every later request gets
        // the 2x2 PNG, so the first download fails and any retry succeeds.
        HttpServer server = LocalServer.start(exchange -> {
            boolean first = requests.getAndIncrement() == 0;
            exchange.sendResponseHeaders(first ? 404 : 200, first ? -1 : png.size());
            exchange.getResponseBody().write(first ? new byte[0] : png.toByteArray());
            exchange.close();
        });
        // Both carousel pages use the same image URL, so after one load fails, the other page must
        // fetch again rather than reuse the failure.
        String hero = "{\"contentType\":\"application/vnd.microsoft.card.hero\",\"content\":{\"title\":\"%s\","
                + "\"images\":[{\"url\":\"" + LocalServer.url(server, "/pizza.png") + "\"}]}}";
        StandInMessages.add(conversation, Message.TYPE.POSTED_CARD_SWIFT, "{\"type\":\"message/card.carousel\",\"attachments\":["
                + String.format(hero, "Margherita") + "," + String.format(hero, "Marinara") + "]}");
        ChatFragment chat = ChatFragmentTest.open(Navigation.fragmentFor(conversation, ChatFragment.class));
        ChatFragmentTest.rowsLaidOut(chat.listView);
        ViewPager pager = (ViewPager) chat.listView.getChildAt(0).findViewById(R.id.swift_card_carousel_view_pager);
        ImageView second = (ImageView) pager.getChildAt(1).findViewById(R.id.swift_card_image);
        // Polls for up to 100 times 20 ms, idling the main looper each time so callbacks posted by
        // the download run on the test thread.
        for (int i = 0; i < 100 && second.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        server.stop(0);
        assertNotNull(second.getDrawable());
    }
}
