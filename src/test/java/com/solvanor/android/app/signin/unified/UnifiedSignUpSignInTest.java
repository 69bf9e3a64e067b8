/*
 * Tests the unified sign-in screen under Robolectric. Each test seeds accounts into the
 * application component's SkyLib, opens the activity, types into the user id field and presses
 * next. It then reads the intent the activity started to see which sign-in step the lookup chose.
 * Accounts must be registered before open() so they exist when the screen looks them up. The last
 * test answers the country question through the fragment's view model rather than the UI.
 */
package com.solvanor.android.app.signin.unified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solvanor.Account;
import com.solvanor.AccountImpl;
import com.solvanor.SkyLib;
import com.solvanor.android.SkypeApplication;
import com.solvanor.android.app.R;
import com.solvanor.android.app.signin.SignInConstants;
import com.solvanor.android.app.signin.SignInNavigation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnifiedSignUpSignInTest {
    private SkyLib skyLib;
    private UnifiedSignUpSignInActivity activity;

    @Before
    public void setUp() {
        // Accounts are seeded through this SkyLib, taken from the application's component, before
        // any activity is opened.
        skyLib = SkypeApplication.getComponent(RuntimeEnvironment.getApplication()).skyLib();
    }

    private void open() {
        // setup() takes the activity through create, start and resume. Idling the main looper then
        // runs work the screen posted while starting, before any assertion reads it.
        activity = Robolectric.buildActivity(UnifiedSignUpSignInActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String id) {
        ((TextView) activity.findViewById(R.id.sign_in_userid)).setText(id);
        // Idling after setText runs any work posted in response to the text change, so the next
        // button's enabled state is current when checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses next and waits for the step that the lookup leads to. */
    private Intent next() throws InterruptedException {
        activity.findViewById(R.id.sign_in_next_btn).performClick();
        // Returns null when nothing started within waitForStep's polling window, which the
        // empty-id and country tests rely on.
        return waitForStep();
    }

    private static void assertStep(String action, String userId, Intent intent) {
        assertNotNull(intent);
        assertEquals(action, intent.getAction());
        assertEquals(userId, intent.getStringExtra(SignInNavigation.EXTRA_USER_ID));
    }

    @Test
    public void emailOfAnAccountEnablesNextAndOpensItsPasswordStep() throws Exception {
        // The account is registered under the same id that is typed later. The password step's
        // intent must carry that id unchanged.
        skyLib.getAccount("alice@example.com", new AccountImpl());
        open();
        assertFalse(activity.findViewById(R.id.sign_in_next_btn).isEnabled());
        type("alice@example.com");
        assertTrue(activity.findViewById(R.id.sign_in_next_btn).isEnabled());
        assertStep(SignInNavigation.ACTION_MSA_LOGIN, "alice@example.com", next());
    }

    @Test
    public void emptyIdKeepsNextDisabledAndGoesNowhere() throws Exception {
        open();
        type("");
        assertFalse(activity.findViewById(R.id.sign_in_next_btn).isEnabled());
        // Clicking the disabled button must start nothing, so next() returns null after all of
        // waitForStep's rounds.
        assertNull(next());
    }

    @Test
    public void unknownNameGoesToSignUp() throws Exception {
        open();
        type("nobody");
        Intent intent = next();
        assertStep(SignInNavigation.ACTION_MSA_SIGN_UP, "nobody", intent);
        // Besides the typed id, a sign-up for an unknown name is tagged with the auto-direct
        // create-account source.
        assertEquals(SignInConstants.CreateAccountSource.SignInSignUpAutoDirect.name(),
                intent.getStringExtra(SignInNavigation.EXTRA_CREATE_ACCOUNT_SOURCE));
    }

    @Test
    public void loginClosesTheScreenAndOpensTheHub() {
        open();
        Account account = new AccountImpl();
        skyLib.getAccount("bob", account);
        // Login is driven on the account object, not through the screen. The open activity must
        // react by finishing and starting the hub activity.
        account.login();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(UnifiedSignUpSignInFragment.HUB_ACTIVITY,
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The account is remembered: the next visit greets a returning user.
        open();
        // open() builds a new activity and replaces the field, so this header is read from the
        // fresh screen, not the finished one.
        assertEquals(activity.getString(R.string.header_returning_user),
                ((TextView) activity.findViewById(R.id.sign_in_text)).getText().toString());
    }

    @Test
    public void severalMatchesOpenThePickerAndOneExactMatchItsStep() throws Exception {
        // The seeded ids are chosen so that one typed id matches itself plus a longer id, another
        // matches two longer ids without being one, and the last matches only itself.
        skyLib.getAccount("carol.b", new AccountImpl());
        skyLib.getAccount("carol", new AccountImpl());
        skyLib.getAccount("dave.x", new AccountImpl());
        skyLib.getAccount("dave.y", new AccountImpl());
        open();
        type("carol");
        // Even an exact match goes to the picker when another seeded id also starts with the typed
        // text.
        assertStep(SignInNavigation.ACTION_ACCOUNT_PICKER, "carol", next());
        type("dave");
        assertStep(SignInNavigation.ACTION_ACCOUNT_PICKER, "dave", next());
        type("dave.x");
        // An id that only one account matches goes straight to its Skype-name login step.
        assertStep(SignInNavigation.ACTION_SKYPENAME_LOGIN, "dave.x", next());
    }

    @Test
    public void phoneNumberOfAnotherCountryAsksForTheCountry() throws Exception {
        skyLib.getAccount("+442079460958", new AccountImpl());
        open();
        // The number is typed in national form, while the account is stored in international form,
        // so the lookup cannot match until a country is known.
        type("020 7946 0958");
        // No step starts; instead the view model is expected to raise its country picker flag.
        assertNull(next());
        UnifiedSignUpSignInViewModel viewModel = ((UnifiedSignUpSignInFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("unifiedSignUpSignIn")).viewModel;
        assertTrue(viewModel.getShowSelectCountryPicker());
        // Selecting the country by its index in the contact utility's list must resolve the number
        // to the stored international form and open that account's password step.
        viewModel.onCountryPickerSelection(SkypeApplication.getComponent(activity).contactUtil().getCountryIndex("GB"));
        assertStep(SignInNavigation.ACTION_MSA_LOGIN, "+442079460958", waitForStep());
    }

    private Intent waitForStep() throws InterruptedException {
        // Up to 200 rounds, each idling the main looper, checking for a started activity, then
        // sleeping 10 ms so work on other threads can post back. That is roughly two seconds
        // before giving up with null.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(10);
        }
        return null;
    }
}
