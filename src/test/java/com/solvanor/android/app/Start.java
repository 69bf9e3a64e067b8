/*
 * The single test reads system properties to prepare state, builds the chosen activity with the
 * given extras and runs it through its lifecycle. Preparation runs in a fixed order, all before
 * the activity is created: sign-in, conversations, a ringing call, then the phone book. It then
 * pumps the main looper and lays out the decor view at 1080 by 1920. It prints the visible texts
 * and content descriptions depth first and saves a PNG. If the activity finishes during create or
 * after startup, the test prints the latest toast and the next started activity and stops.
 */
package com.solvanor.android.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvanor.Account;
import com.solvanor.AccountImpl;
import com.solvanor.ConversationImpl;
import com.solvanor.SkyLib;
import com.solvanor.android.SkypeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts an activity of the app under Robolectric, prints the texts of the visible views and writes
 * a screenshot to target/. Run only on request (not matched by surefire's default includes):
 * mvn -B -q test -Dtest=Start -Dstart.activity=com.solvanor.android.app.main.HubActivity -Dstart.extras=phone=123
 * Extras are key=value pairs separated by commas; a value written int:N is put as an int.
 * -Dstart.account=NAME signs NAME in through the core library stand-in first, and
 * -Dstart.conversations=ID,... makes those conversations (object ids 2, 3, ... after the account's 1).
 * -Dstart.contacts=key:Name:number:address;... fills the phone book (see PhoneBook).
 * -Dstart.ringing=ID lets a call ring in conversation ID (a video call with -Dstart.ringing.video=true).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "com.solvanor.android.app.main.HubActivity");
        // Class.forName throws for an unknown name, and asSubclass throws ClassCastException for a
        // class that is not an Activity; either fails the test.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        SkyLib lib = SkypeApplication.getComponent(RuntimeEnvironment.getApplication()).skyLib();
        String account = System.getProperty("start.account", "");
        // An empty account property skips sign-in entirely.
        if (!account.isEmpty()) {
            Account signedIn = new AccountImpl();
            lib.getAccount(account, signedIn);
            signedIn.login();
        }
        // Splitting an empty property yields one empty string, which the trim check skips; blank
        // entries between commas are skipped too.
        for (String identity : System.getProperty("start.conversations", "").split(",")) {
            if (!identity.trim().isEmpty()) {
                lib.getConversationByIdentity(identity.trim(), new ConversationImpl());
            }
        }
        String ringing = System.getProperty("start.ringing", "");
        if (!ringing.isEmpty()) {
            ConversationImpl conversation = new ConversationImpl();
            // Looked up by identity like the other conversations. Idling the looper lets the
            // ring's main-thread work run before the activity is built.
            lib.getConversationByIdentity(ringing, conversation);
            conversation.ringFromOthers(Boolean.getBoolean("start.ringing.video"));
            ShadowLooper.idleMainLooper();
        }
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            // Skips pairs with no '=' or with '=' first, which also covers the empty string from
            // an empty property. For example, a=b=c puts key a with value b=c.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if (value.startsWith("int:")) {
                // For example, count=int:3 puts the int 3. A non-numeric value after int: throws
                // NumberFormatException.
                intent.putExtra(key, Integer.parseInt(value.substring(4)));
            } else {
                intent.putExtra(key, value);
            }
        }
        if (System.getProperty("start.contacts") != null) {
            // Installed before create, so any contacts query the activity makes from create on
            // sees these rows.
            PhoneBook.install(System.getProperty("start.contacts"));
        }
        org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type, intent).create();
        Activity activity = controller.get();
        // Checked right after create and before start, so a screen that ends itself in onCreate is
        // reported rather than resumed.
        if (finished(name, activity)) {
            // as on a device, a screen that finishes while it is created is not shown
            return;
        }
        controller.start().postCreate(null).resume().visible();
        ShadowLooper.idleMainLooper();
        // Ten rounds of a 20 ms sleep followed by running main-looper tasks due within 20 ms give
        // background threads about 200 ms to post their results.
        for (int i = 0; i < 10; i++) {
            // let work on other threads answer
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // A screen can also finish during start, resume or the looper rounds; it is reported the
        // same way.
        if (finished(name, activity)) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout fixes the size used by both the printed tree
        // and the screenshot.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + name + " ==");
        CharSequence title = activity.getTitle();
        if (title != null) {
            System.out.println("[title] " + title);
        }
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Written under target relative to the working directory and named after the activity's
        // simple class name; an earlier file of that name is overwritten.
        File out = new File("target", type.getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not visible ends the walk for its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews print only non-empty text and never their content description. Other views
        // print a content description when it is non-null. Either way, a ViewGroup's children are
        // still walked.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("[" + view.getClass().getSimpleName() + "] " + text);
            }
        } else if (view.getContentDescription() != null) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static boolean finished(String name, Activity activity) {
        // The last toast and the next started intent show what a finishing screen reported and
        // where it sent the user.
        if (activity.isFinishing()) {
            System.out.println("== " + name + " finished; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + "; next: " + org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
        }
        return activity.isFinishing();
    }
}
