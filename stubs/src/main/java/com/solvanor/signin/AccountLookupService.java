/*
 * Stand-in for the sign-in service's account lookup, an outside server that can't be had here: it
 * answers from the accounts that the core library stand-in holds, and signs no one in.
 */
package com.solvanor.signin;

import com.solvanor.SkyLib;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AccountLookupService {
    private final SkyLib skyLib;

    public AccountLookupService(SkyLib skyLib) {
        this.skyLib = skyLib;
    }

    /** The sign-in names that start with the name, ignoring case, in the order that they were made. */
    public List<String> lookUpAccounts(String name) throws IOException {
        String prefix = name.toLowerCase(Locale.ROOT);
        List<String> found = new ArrayList<>();
        for (String signInName : skyLib.getAccountSigninNames()) {
            if (signInName.toLowerCase(Locale.ROOT).startsWith(prefix)) {
                found.add(signInName);
            }
        }
        return found;
    }
}
