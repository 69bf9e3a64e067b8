package com.solvanor.android.util;

import com.solvanor.Account;

/** Helpers for the core library's accounts. */
public class AccountUtil {

    public static boolean isLoggedIn(Account account) {
        return account.getStatusProp() == Account.STATUS.LOGGED_IN;
    }
}
