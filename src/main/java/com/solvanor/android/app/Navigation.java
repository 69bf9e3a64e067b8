/*
 * Starts screens and system choosers from the activity it is given, and builds fragments that
 * carry the id and class of the object they show. Each launch method builds an Intent and calls
 * startActivity on that activity. The share and invite methods go through a shared helper for
 * plain-text ACTION_SEND intents. fragmentFor writes exactly the argument keys that
 * SkypeFragment.getObjectInterface reads back.
 */
package com.solvanor.android.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solvanor.MediaDocument;
import com.solvanor.ObjectInterface;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** Opens the app's screens and the system's app choosers from an activity. */
public class Navigation {
    private final Activity activity;

    @Inject
    public Navigation(Activity activity) {
        this.activity = activity;
    }

    /** A new fragment of the given class whose arguments name the object it shows. */
    public static <T extends Fragment> T fragmentFor(ObjectInterface object, Class<T> fragmentClass) {
        try {
            T fragment = fragmentClass.newInstance();
            Bundle args = new Bundle();
            args.putInt("com.solvanor.objId", object.getObjectID());
            // Stores the object's runtime class, so getObjectInterface loads that class directly
            // instead of appending "Impl" to the requested type.
            args.putString("com.solvanor.objClass", object.getClass().getName());
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            // A class without an accessible no-argument constructor, or an abstract one, fails
            // here as IllegalArgumentException naming that class.
            throw new IllegalArgumentException(fragmentClass.getName(), e);
        }
    }

    public void showImage(MediaDocument mediaDocument, String uri, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(uri), "image/*");
        intent.putExtra(Intent.EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    public void launchAppChooserForSms(String phoneNumber, String message) {
        // Uri.encode keeps the number intact in the URI, e.g. "+1 555" becomes "smsto:%2B1%20555".
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phoneNumber)));
        intent.putExtra("sms_body", message);
        // A null chooser title leaves the system's default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public void launchAppChooserForEmail(String address, String subject, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(address)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** A share chooser for the message that lists the preferred apps that are installed first. */
    public void launchAppChooserForSharing(String title, String message, List<String> preferredApps) {
        Intent share = textIntent(null, message);
        PackageManager packageManager = activity.getPackageManager();
        List<Intent> preferred = new ArrayList<>();
        for (String app : preferredApps) {
            Intent intent = textIntent(null, message).setPackage(app);
            // A preferred package is kept only if it has an activity that handles this share
            // intent, so apps that aren't installed drop out.
            if (!packageManager.queryIntentActivities(intent, 0).isEmpty()) {
                preferred.add(intent);
            }
        }
        Intent chooser = Intent.createChooser(share, title);
        // These intents are shown ahead of the general targets; the array is empty when none of
        // the preferred apps matched.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, preferred.toArray(new Intent[0]));
        activity.startActivity(chooser);
    }

    public void launchInviteFriendsToSkype(String subject, String message) {
        // The subject doubles as the chooser title.
        activity.startActivity(Intent.createChooser(textIntent(subject, message), subject));
    }

    private static Intent textIntent(String subject, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        return intent.putExtra(Intent.EXTRA_TEXT, message);
    }
}
