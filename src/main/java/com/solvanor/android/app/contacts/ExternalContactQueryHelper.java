/*
 * Looks up one phone-book contact by lookup key. querySingleContactAsync runs the provider query
 * on one shared background thread, then posts back to the main looper. There the listener gets
 * either the contact or a failure, exactly one of the two. querySingleContact reads every data row
 * for the key, keeps a display name and collects phone and e-mail rows as contactables. A thrown
 * query, a null cursor or no rows all become a failure.
 */
package com.solvanor.android.app.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Reads contacts of the device's phone book (the contacts provider) off the main thread and
 * answers on the main thread.
 */
public class ExternalContactQueryHelper {

    public interface ContactItemQueryListener {
        void onContactItemQuery(ContactItem contactItem);

        void onContactItemQueryFailure();
    }

    /**
     * Static and single-threaded, so queries from all instances run one at a time, in the order
     * they were submitted.
     */
    private static final Executor QUERY_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Order matters: querySingleContact reads the cursor by index 0, 1 and 2 in this order.
     */
    private static final String[] PROJECTION = {
            ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1};

    private final ContentResolver contentResolver;
    /**
     * Bound to the main looper, so the listener is called on the UI thread whichever thread made
     * the request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public ExternalContactQueryHelper(Context context) {
        contentResolver = context.getContentResolver();
    }

    /** Looks up the contact with this phone-book lookup key; one that isn't there is a failure. */
    public void querySingleContactAsync(final String lookupKey, final ContactItemQueryListener listener) {
        QUERY_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final ContactItem contactItem = querySingleContact(lookupKey);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (contactItem != null) {
                            listener.onContactItemQuery(contactItem);
                        } else {
                            listener.onContactItemQueryFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on the executor thread; null stands for every failure case.
     */
    private ContactItem querySingleContact(String lookupKey) {
        Cursor cursor;
        try {
            // The data table has one row per detail, so one contact yields several rows sharing
            // this lookup key.
            cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, PROJECTION,
                    ContactsContract.Data.LOOKUP_KEY + " = ?", new String[]{lookupKey}, null);
        } catch (RuntimeException e) {
            // no contacts provider, or no permission to read it
            return null;
        }
        // ContentResolver.query may return null; treated like a failed query.
        if (cursor == null) {
            return null;
        }
        try {
            String displayName = null;
            List<ContactItem.Contactable> contactables = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Overwritten on each row, so the name of the last row read is the one kept.
                displayName = cursor.getString(0);
                String mimeType = cursor.getString(1);
                // Rows of any other kind, such as a postal address, still set the name but add no
                // contactable.
                if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    contactables.add(new ContactItem.Contactable(ContactItem.Contactable.Type.PHONE, cursor.getString(2)));
                } else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    contactables.add(new ContactItem.Contactable(ContactItem.Contactable.Type.EMAIL, cursor.getString(2)));
                }
            }
            // An unknown key gives no rows and so a failure. A contact with rows but no phone or
            // e-mail still comes back, with an empty list.
            return displayName == null ? null : new ContactItem(displayName, contactables);
        } finally {
            // Runs on every way out of the loop, including an exception from the cursor.
            cursor.close();
        }
    }
}
