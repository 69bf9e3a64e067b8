/*
 * Robolectric tests for inviting a phone-book contact who is not on the network: the detail
 * screen, the invite screen that picks a number or address, sharing through preferred apps, the
 * invite link fetched from a service, and the wording chosen per experiment group. Each test seeds
 * one phone-book contact and a signed-in account in setUp, starts activities with or without a
 * lookup key, and polls with await until asynchronous loading has updated the views. Experiment
 * and service settings are written into the configuration preferences before the activity under
 * test starts, so the activity reads them when it is created.
 */
package com.solvanor.android.app.contacts.offnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvanor.Account;
import com.solvanor.AccountImpl;
import com.solvanor.android.SkypeApplication;
import com.solvanor.android.app.PhoneBook;
import com.solvanor.android.app.R;
import com.solvanor.android.app.contacts.ExternalContactQueryHelper;
import com.solvanor.android.config.ecs.EcsConfiguration;
import com.solvanor.android.config.ecs.EcsKeys;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class OffNetworkContactTest {
    /**
     * Messages are checked against the default download URLs from the configuration keys, because
     * no test overrides those two keys.
     */
    private static final String CONTACT_URL = EcsKeys.CONTACT_INVITE_DOWNLOAD_URL.getDefaultValue();
    private static final String FAB_URL = EcsKeys.FAB_INVITE_DOWNLOAD_URL.getDefaultValue();

    /**
     * Robolectric gives each test a fresh application, so this context and the preferences written
     * through it start empty for every test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test: installs the single contact that lookup key "ann" resolves to, and
     * signs in an account whose full name the invite message draws on.
     */
    @Before
    public void setUp() {
        PhoneBook.install("ann:Ann Lee:+15551234:ann@mail.example");
        Account account = new AccountImpl();
        SkypeApplication.getComponent(app).skyLib().getAccount("mia.novak", account);
        account.login();
        account.setFullname("Mia Novak");
    }

    /**
     * Polls in up to 250 rounds; each round sleeps 5 ms of real time for background threads and
     * advances the main looper 20 ms so posted callbacks run. That allows at most about 1.25 s of
     * real time and 5 s of looper time before the final assert fails with "timed out".
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Stores a configuration value under the key's enum name; commit() writes synchronously, so an
     * activity started on the next line already sees the value.
     */
    private static void ecs(EcsKeys key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(EcsConfiguration.PREFERENCES_NAME, 0).edit()
                .putString(key.name(), value).commit();
    }

    /**
     * A null lookup key leaves the extra out, which the invite activity treats as "no contact";
     * setup() drives the activity through create, start and resume before it is returned.
     */
    private static <T extends Activity> T start(Class<T> type, String lookupKey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (lookupKey != null) {
            intent.putExtra(OffNetworkContactDetailActivity.EXTRA_LOOKUP_KEY, lookupKey);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Maps a null text to "" so that callers can compare with equals() without a null check.
     */
    private static String text(Activity activity, int id) {
        CharSequence text = ((TextView) activity.findViewById(id)).getText();
        return text == null ? "" : text.toString();
    }

    /** The chooser intent that the activity started, and the intent it offers. */
    private static Intent started(Activity activity) throws InterruptedException {
        // getNextStartedActivity() removes the intent from the queue, so each started activity can
        // be read only once, and a second call needs a new start.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    /**
     * Two rows are expected because the seeded contact has exactly one phone number and one email
     * address; waiting on the count keeps the test from clicking before the rows exist.
     */
    private static ViewGroup chooserWithRows(Activity activity) throws InterruptedException {
        ViewGroup chooser = activity.findViewById(R.id.off_network_invite_contact_chooser);
        await(() -> chooser.getChildCount() == 2);
        return chooser;
    }

    @Test
    public void detailShowsTheContactsNameAndEachNumberAndAddress() throws Exception {
        OffNetworkContactDetailActivity activity = start(OffNetworkContactDetailActivity.class, "ann");
        await(() -> text(activity, R.id.off_network_invite_full_name).equals("Ann Lee"));
        // Numbers and addresses are joined with a newline, numbers first, in the order the phone
        // book entry lists them.
        assertEquals("+15551234\nann@mail.example", text(activity, R.id.off_network_invite_contact_method));
        assertTrue(activity.findViewById(R.id.button_invite).isEnabled());
    }

    @Test
    public void unknownKeyReportsFalseAndShowsNotFound() throws Exception {
        // The repository is driven directly to check that it reports a lookup failure as a single
        // false to its listener, not as silence.
        OffNetworkContactRepository repository = new OffNetworkContactRepository(new ExternalContactQueryHelper(app));
        List<Boolean> results = new ArrayList<>();
        repository.addListener(results::add);
        repository.initializeAsync("nobody");
        await(() -> !results.isEmpty());
        assertEquals(Collections.singletonList(false), results);

        // The same unknown key through the activity must show the not-found string and leave the
        // invite button disabled.
        OffNetworkContactDetailActivity activity = start(OffNetworkContactDetailActivity.class, "nobody");
        await(() -> text(activity, R.id.off_network_invite_full_name)
                .equals(activity.getString(R.string.off_network_contact_not_found)));
        assertFalse(activity.findViewById(R.id.button_invite).isEnabled());
    }

    @Test
    public void pickingANumberSendsAnSmsAndAnAddressAnEmail() throws Exception {
        OffNetworkContactInviteActivity activity = start(OffNetworkContactInviteActivity.class, "ann");
        ViewGroup chooser = chooserWithRows(activity);
        // Row 0 is the phone number, so clicking it must produce an SMS intent.
        assertEquals("+15551234", ((TextView) chooser.getChildAt(0)).getText().toString());
        chooser.getChildAt(0).performClick();
        Intent sms = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        // The "+" of the number is percent-encoded as %2B in the smsto URI.
        assertEquals("smsto:%2B15551234", sms.getDataString());
        String message = sms.getStringExtra("sms_body");
        // "Mia " checks that the message uses the signed-in user's first name from the full name
        // "Mia Novak", followed by a space.
        assertTrue(message, message.contains("Mia ") && message.contains(CONTACT_URL));
        assertTrue(activity.isFinishing());

        // A new activity is started because the first one finished after sending.
        activity = start(OffNetworkContactInviteActivity.class, "ann");
        chooserWithRows(activity).getChildAt(1).performClick();
        Intent email = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:ann%40mail.example", email.getDataString());
        assertEquals(activity.getString(R.string.text_join_skype), email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The email body must be exactly the SMS message, so both channels share one invite text.
        assertEquals(message, email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreOptionsSharesWithThePreferredAppsThatAreInstalled() throws Exception {
        ecs(EcsKeys.EXPERIMENT_IMPROVED_EXTERNAL_CONTACT_DETAILS, "TestA_User");
        // Only com.example.chat gets a resolvable ACTION_SEND activity below, so
        // com.example.absent stands for a preferred app that is not installed and must be left
        // out.
        ecs(EcsKeys.EXPERIMENT_IMPROVED_EXTERNAL_CONTACT_DETAILS_SHARING_APPS, "com.example.chat,com.example.absent");
        ResolveInfo chatApp = new ResolveInfo();
        chatApp.activityInfo = new ActivityInfo();
        chatApp.activityInfo.packageName = "com.example.chat";
        chatApp.activityInfo.name = "Share";
        // The resolve info is registered for a package-specific text/plain send intent, which
        // matches how a preferred app is queried here.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.example.chat"), chatApp);

        OffNetworkContactDetailActivity activity = start(OffNetworkContactDetailActivity.class, "ann");
        await(() -> text(activity, R.id.off_network_invite_full_name).equals("Ann Lee"));
        View moreOptions = activity.findViewById(R.id.button_share_invite);
        assertEquals(View.VISIBLE, moreOptions.getVisibility());
        moreOptions.performClick();
        Intent chooser = started(activity);
        // The chooser title is the contact's name, and its initial intents hold only the installed
        // preferred apps.
        assertEquals("Ann Lee", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Object[] preferred = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, preferred.length);
        assertEquals("com.example.chat", ((Intent) preferred[0]).getPackage());
        assertTrue(((Intent) preferred[0]).getStringExtra(Intent.EXTRA_TEXT).contains(CONTACT_URL));
    }

    @Test
    public void inviteWithoutContactSharesTheMessageWithTheInviteDownloadUrl() throws Exception {
        // With no lookup key the activity skips the contact chooser and shares straight away,
        // using the download URL meant for the floating-button invite.
        OffNetworkContactInviteActivity activity = start(OffNetworkContactInviteActivity.class, null);
        Intent send = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.text_join_skype), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(FAB_URL));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageTakesTheServiceLinkAndFallsBackToTheDownloadUrlWhenTheServiceFails() throws Exception {
        // Port 0 lets the system pick a free port on loopback; the real port is read back for the
        // configured URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/link", exchange -> {
            // The body ends with a newline, and the message must still contain the bare link.
            byte[] body = "https://join.solvanor.example/mia\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ecs(EcsKeys.OFF_NETWORK_INVITE_SERVICE_ENABLED, "true");
            ecs(EcsKeys.OFF_NETWORK_INVITE_SERVICE_URL, base + "/link");
            Activity activity = start(OffNetworkContactInviteActivity.class, null);
            String message = started(activity).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(message, message.contains("https://join.solvanor.example/mia") && !message.contains(FAB_URL));

            // No handler is registered for "/missing", so the server replies with an error status
            // and the message must fall back to the default download URL.
            ecs(EcsKeys.OFF_NETWORK_INVITE_SERVICE_URL, base + "/missing");
            activity = start(OffNetworkContactInviteActivity.class, null);
            message = started(activity).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(message, message.contains(FAB_URL));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void experimentGroupsPickTheirWording() throws Exception {
        ecs(EcsKeys.EXPERIMENT_IMPROVED_EXTERNAL_CONTACT_DETAILS, "TestA_User");
        // Each group is checked on a newly started activity, because the experiment value is read
        // when the activity is created.
        OffNetworkContactDetailViewModel a = start(OffNetworkContactDetailActivity.class, "ann").viewModel;
        assertEquals(R.string.off_network_invite_explanation_improved, a.getInviteExplanationStringResourceId());
        // A resource id of 0 means that string is not shown for this group.
        assertEquals(0, a.getSmsRateDisclaimerStringResourceId());
        assertFalse(a.getInviteMessageIsVisible());

        ecs(EcsKeys.EXPERIMENT_IMPROVED_EXTERNAL_CONTACT_DETAILS, "TestB_User");
        OffNetworkContactDetailViewModel b = start(OffNetworkContactDetailActivity.class, "ann").viewModel;
        assertEquals(0, b.getInviteExplanationStringResourceId());
        assertEquals(R.string.off_network_sms_rate_disclaimer, b.getSmsRateDisclaimerStringResourceId());
        assertTrue(b.getInviteMessageIsVisible());
        assertFalse(b.getMoreOptionsButtonIsVisible());

        ecs(EcsKeys.EXPERIMENT_IMPROVED_EXTERNAL_CONTACT_DETAILS, "Control");
        OffNetworkContactDetailViewModel control = start(OffNetworkContactDetailActivity.class, "ann").viewModel;
        assertEquals(R.string.off_network_invite_explanation, control.getInviteExplanationStringResourceId());
        assertFalse(control.getMoreOptionsButtonIsVisible());
    }
}
