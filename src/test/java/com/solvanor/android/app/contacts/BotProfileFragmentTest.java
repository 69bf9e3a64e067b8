/*
 * Drives BotProfileActivity through Robolectric with intents that carry a bot identity under the
 * "com.solvanor.identitiy" extra. It checks the profile rows and their links, adding the bot to
 * contacts, closing with an error toast, and avatar loading through ImageCache. Profile loading is
 * asynchronous, so showProfile polls with waitFor until either rows appear or the activity
 * finishes, idling the main looper between checks. The expected rows are those produced for
 * "28:weather.bot" and "28:quiz.bot", while "28:unknown.bot" has no provisioning record. The
 * avatar test counts requests to a local HTTP server to show that a URL already loaded is not
 * fetched again.
 */
package com.solvanor.android.app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvanor.Contact;
import com.solvanor.ContactGroup;
import com.solvanor.ContactImpl;
import com.solvanor.SkyLib;
import com.solvanor.android.SkypeApplication;
import com.solvanor.android.app.R;
import com.solvanor.android.app.search.AgentInfo;
import com.solvanor.android.app.search.AgentInfoImageSource;
import com.solvanor.android.concurrent.AsyncCallback;
import com.solvanor.android.concurrent.AsyncResult;
import com.solvanor.android.util.HttpUtil;
import com.solvanor.android.util.ImageCache;
import com.solvanor.web.LocalServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Base64;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class BotProfileFragmentTest {

    private static final String WEATHER_BOT = "28:weather.bot";

    private static SkyLib lib() {
        return SkypeApplication.getComponent(RuntimeEnvironment.getApplication()).skyLib();
    }

    private static Intent intentFor(String identity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BotProfileActivity.class);
        // A null identity leaves the extra out entirely; the missing-identity test uses this.
        if (identity != null) {
            intent.putExtra("com.solvanor.identitiy", identity);
        }
        return intent;
    }

    /**
     * Checks the condition before each wait, so a condition already true returns at once.
     * Otherwise it sleeps 10 ms and idles the main looper so results posted from background work
     * get delivered, and it fails once 5000 ms have passed.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * setup() runs the activity through create, start and resume; waiting for either rows or
     * finishing lets both the success and the error tests use this helper.
     */
    private static BotProfileActivity showProfile(String identity) throws Exception {
        final BotProfileActivity activity = Robolectric.buildActivity(BotProfileActivity.class, intentFor(identity))
                .setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                LinearLayout rows = (LinearLayout) activity.findViewById(R.id.profile_info);
                return activity.isFinishing() || rows.getChildCount() > 0;
            }
        });
        return activity;
    }

    /** Each row as "header: content". */
    private static List<String> rows(BotProfileActivity activity) {
        LinearLayout info = (LinearLayout) activity.findViewById(R.id.profile_info);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < info.getChildCount(); i++) {
            View row = info.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.profile_item_header)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.profile_item_content)).getText());
        }
        return rows;
    }

    /**
     * Returns the content view of the given row index, for tests that look at its spans or
     * focusability.
     */
    private static TextView content(BotProfileActivity activity, int row) {
        LinearLayout info = (LinearLayout) activity.findViewById(R.id.profile_info);
        return (TextView) info.getChildAt(row).findViewById(R.id.profile_item_content);
    }

    @Test
    public void knownBotShowsItsNameAvatarAndRows() throws Exception {
        Contact contact = new ContactImpl();
        lib().getContact(WEATHER_BOT, contact);
        // The display name is set on the contact before the profile opens, so the title is
        // expected to show it.
        contact.setDisplayname("Weather Bot");

        BotProfileActivity activity = showProfile(WEATHER_BOT);

        assertFalse(activity.isFinishing());
        assertEquals("Weather Bot", activity.getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info_avatar_image).getVisibility());
        List<String> rows = rows(activity);
        assertEquals(4, rows.size());
        assertEquals("Created by: Example Weather Ltd", rows.get(0));
        assertTrue(rows.get(1).startsWith("About: Forecasts for any city."));
        assertTrue(rows.get(2).startsWith("Capabilities: This bot can use: "));
        assertEquals("Privacy: This bot is made by a third party. Read its Terms of Service. "
                + "Read its Privacy Statement.", rows.get(3));
        // Scans the whole privacy text for URL spans: two links are expected, the first pointing
        // at the terms page. The row must be focusable so its links can be reached.
        URLSpan[] links = ((Spanned) content(activity, 3).getText()).getSpans(0, rows.get(3).length(), URLSpan.class);
        assertEquals(2, links.length);
        assertEquals("https://weather.example.org/terms", links[0].getURL());
        assertTrue(content(activity, 3).isFocusable());
    }

    @Test
    public void addButtonAddsTheBotToContactsUnderItsName() throws Exception {
        BotProfileActivity activity = showProfile(WEATHER_BOT);
        final Contact contact = new ContactImpl();
        lib().getContact(WEATHER_BOT, contact);
        // The bot starts outside ALL_BUDDIES, so the later membership can only come from the
        // button click.
        assertFalse(contact.isMemberOfHardwiredGroup(ContactGroup.TYPE.ALL_BUDDIES));

        View button = activity.findViewById(R.id.profile_add_to_contact);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Adding the contact completes asynchronously, so the test waits for group membership; the
        // contact is then expected to carry the name "Weather Bot".
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return contact.isMemberOfHardwiredGroup(ContactGroup.TYPE.ALL_BUDDIES);
            }
        });
        assertEquals("Weather Bot", contact.getDisplaynameProp());
    }

    @Test
    public void missingIdentityClosesWithTheErrorToast() {
        // Only create() is run, because a missing identity should make onCreate finish with a
        // toast.
        BotProfileActivity activity = Robolectric.buildActivity(BotProfileActivity.class, intentFor(null))
                .create().get();

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.message_contact_info_not_loaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void botWithoutProvisioningRecordClosesWithTheErrorToast() throws Exception {
        // showProfile returns here because the activity finishes rather than showing rows.
        BotProfileActivity activity = showProfile("28:unknown.bot");

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.message_contact_info_not_loaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsSkipEmptyFieldsAndCapabilitiesAreLabelledOnce() throws Exception {
        BotProfileActivity quiz = showProfile("28:quiz.bot");
        // No developer (null in the record): no "Created by" row; no capabilities: the no-capability
        // label; terms without a privacy statement: only the terms link.
        List<String> rows = rows(quiz);
        assertEquals(3, rows.size());
        assertEquals("About: A daily quiz in chat.", rows.get(0));
        assertEquals("Capabilities: This bot can use: no special features", rows.get(1));
        assertEquals("Privacy: This bot is made by a third party. Read its Terms of Service. ", rows.get(2));
        // The About row holds plain text with no links, so it is not focusable, unlike the privacy
        // row.
        assertFalse(content(quiz, 0).isFocusable());

        // im.send and im.receive share the chat label.
        String capabilities = rows(showProfile(WEATHER_BOT)).get(2);
        // Strips the label prefix and splits the rest on ", ". Comparing as sets ignores order,
        // and the size check of 3 proves no label appears twice.
        List<String> labels = Arrays.asList(capabilities.replace("Capabilities: This bot can use: ", "").split(", "));
        assertEquals(new HashSet<>(Arrays.asList("chat", "group chats", "pictures")), new HashSet<>(labels));
        assertEquals(3, labels.size());
    }

    @Test
    public void avatarIsFetchedOnceFromTheRecordUrlAndAFailedFetchGivesNoBitmap() throws Exception {
        final byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        final AtomicInteger requests = new AtomicInteger();
        // Counts every request; /bot.png is answered 200 with the bytes, and any other path gets
        // 404 with an empty body.
        HttpServer server = LocalServer.start(new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.incrementAndGet();
                if (exchange.getRequestURI().getPath().equals("/bot.png")) {
                    exchange.sendResponseHeaders(200, png.length);
                    exchange.getResponseBody().write(png);
                    exchange.close();
                } else {
                    LocalServer.respond(exchange, 404, "");
                }
            }
        });
        try {
            ImageCache cache = new ImageCache();
            // The same URL is loaded twice and a missing one once, and only two requests reach the
            // server, so the second /bot.png load is served by the cache.
            AsyncResult<Bitmap> first = load(cache, LocalServer.url(server, "/bot.png"));
            AsyncResult<Bitmap> second = load(cache, LocalServer.url(server, "/bot.png"));
            AsyncResult<Bitmap> missing = load(cache, LocalServer.url(server, "/none.png"));

            assertNotNull(first.getResult());
            assertTrue(second.getResult() != null && second.isSuccessful());
            // A 404 gives a result with no bitmap that is marked unsuccessful.
            assertNull(missing.getResult());
            assertFalse(missing.isSuccessful());
            assertEquals(2, requests.get());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Wraps the URL in an AgentInfo built from JSON with agentId and avatarUrl, and loads it
     * through AgentInfoImageSource. get() blocks until the load finishes, and the test relies on
     * the callback having added its result by then.
     */
    private static AsyncResult<Bitmap> load(ImageCache cache, String avatarUrl) throws Exception {
        AgentInfo agent = new AgentInfo(new JSONObject().put("agentId", WEATHER_BOT).put("avatarUrl", avatarUrl));
        final List<AsyncResult<Bitmap>> results = new ArrayList<>();
        cache.loadImage(new AgentInfoImageSource(agent, new HttpUtil()), null, new AsyncCallback<Bitmap>() {
            @Override
            public void done(AsyncResult<Bitmap> result) {
                results.add(result);
            }
        }).get();
        return results.get(0);
    }
}
