package com.solvanor.android.app.signin.unified;

import java.util.List;

/** The accounts that a lookup found, in the order found, with what the lookup concluded. */
public class AccountsList {

    public enum OutcomeResult {
        /** An account with exactly the searched name exists, of that type. */
        SKYPE_EXISTS, MSA_EXISTS,
        /** Only accounts whose names start with the searched name exist. */
        SUGGESTIONS_FOUND,
        NOT_FOUND,
        /** The lookup did not answer. */
        NO_RESPONSE
    }

    private final List<AccountInfo> accounts;
    private final OutcomeResult outcome;

    public AccountsList(List<AccountInfo> accounts, OutcomeResult outcome) {
        this.accounts = accounts;
        this.outcome = outcome;
    }

    public int size() {
        return accounts.size();
    }

    /** The account with this user name (ignoring case), or null. */
    public AccountInfo get(String username) {
        for (AccountInfo account : accounts) {
            if (account.getUsername().equalsIgnoreCase(username)) {
                return account;
            }
        }
        return null;
    }

    public List<AccountInfo> getAccounts() {
        return accounts;
    }

    public OutcomeResult getOutcome() {
        return outcome;
    }
}
