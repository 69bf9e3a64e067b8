/*
 * Keeps device-wide settings in a private preferences file named global. The account list is one
 * string of newline-ended lines, each holding the account type's enum name, a space and the user
 * name. Reading splits and parses that string. Adding appends a line unless the name is already
 * present, compared ignoring case.
 */
package com.solvanor.android.app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvanor.android.app.signin.unified.AccountInfo;
import com.solvanor.android.app.signin.unified.AccountsList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Preferences of the device rather than of one account: the accounts that have signed in here
 * (one "TYPE name" line each) and when the sign-in screen's session-preservation dialog was shown.
 */
@Singleton
public class SharedGlobalPreferences {
    private static final String KEY_EXISTING_ACCOUNTS = "existingAccounts";
    private static final String KEY_SISU_SESSION_PRESERVATION_DIALOG_SHOWN = "sisuSessionPreservationDialogShownTimestamp";
    private final SharedPreferences preferences;

    @Inject
    public SharedGlobalPreferences(Context context) {
        preferences = context.getSharedPreferences("global", Context.MODE_PRIVATE);
    }

    public AccountsList getExistingAccounts() {
        List<AccountInfo> accounts = new ArrayList<>();
        // An empty store splits into one empty line, which the space check skips, so the result is
        // an empty list. A line "MSA alice" yields the name alice with type MSA.
        for (String line : preferences.getString(KEY_EXISTING_ACCOUNTS, "").split("\n")) {
            int space = line.indexOf(' ');
            // A space at index 0, or none at all (-1), means there is no type prefix, so the line
            // is skipped. A prefix that is not an enum name makes valueOf throw.
            if (space > 0) {
                accounts.add(new AccountInfo(line.substring(space + 1),
                        SignInConstants.AccountType.valueOf(line.substring(0, space))));
            }
        }
        return new AccountsList(accounts, null);
    }

    /** Remembers an account that signed in, once. */
    public void addExistingAccount(AccountInfo account) {
        if (getExistingAccounts().get(account.getUsername()) == null) {
            String lines = preferences.getString(KEY_EXISTING_ACCOUNTS, "");
            preferences.edit().putString(KEY_EXISTING_ACCOUNTS,
                    lines + account.getType() + " " + account.getUsername() + "\n").apply();
        }
    }

    public long getSisuSessionPreservationDialogShownTimestamp() {
        return preferences.getLong(KEY_SISU_SESSION_PRESERVATION_DIALOG_SHOWN, 0);
    }

    public void setSisuSessionPreservationDialogShownTimestamp(long timestamp) {
        preferences.edit().putLong(KEY_SISU_SESSION_PRESERVATION_DIALOG_SHOWN, timestamp).apply();
    }
}
