/*
 * install parses the spec into one flat row per contact number or address. It then registers this
 * provider under the contacts authority, so Robolectric content-resolver queries reach query. Each
 * row holds the lookup key, display name, MIME type and the value. query filters rows by the first
 * selection argument and fills each requested column from the matching row. insert, update and
 * delete change nothing.
 */
package com.solvanor.android.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's phone book for tests and the start command: a contacts provider that answers
 * queries of its data rows by lookup key. Spec: key:Name:number-or-address:...;key2:... (an
 * address with '@' is an e-mail address).
 */
public class PhoneBook extends ContentProvider {
    /**
     * Static, so rows set by install are seen by the provider instance Robolectric creates. Each
     * install clears them first.
     */
    private static final List<String[]> ROWS = new ArrayList<>();

    public static void install(String spec) {
        ROWS.clear();
        for (String contact : spec.split(";")) {
            // Parts 0 and 1 are the key and name; every later part adds its own row. An entry with
            // one number and one '@' part gives a phone row and an e-mail row under the same key.
            // An entry with only a key and name adds no rows.
            String[] parts = contact.split(":");
            for (int i = 2; i < parts.length; i++) {
                ROWS.add(new String[]{parts[0], parts[1], parts[i].contains("@")
                        ? ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                        : ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, parts[i]});
            }
        }
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] row : ROWS) {
            // Only the first selection argument is compared, as the lookup key; the selection
            // string itself is ignored.
            if (!row[0].equals(selectionArgs[0])) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Any projected column other than display name or MIME type gets the number or
                // address, so every such column reads that same value.
                values[i] = projection[i].equals(ContactsContract.Data.DISPLAY_NAME) ? row[1]
                        : projection[i].equals(ContactsContract.Data.MIMETYPE) ? row[2] : row[3];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
