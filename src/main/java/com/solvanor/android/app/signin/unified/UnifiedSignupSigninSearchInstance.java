/*
 * Runs an account lookup on one background thread shared by all instances, then hands the result
 * back on the main thread, where it replaces the stored list and reaches the caller's callback.
 * Until a search completes, getAccountsList returns an empty NOT_FOUND list. lookUp turns the
 * service's names into AccountInfo entries and picks an outcome: NO_RESPONSE on an IOException,
 * NOT_FOUND for no names, SUGGESTIONS_FOUND otherwise, or SKYPE_EXISTS or MSA_EXISTS when a
 * returned name equals the query ignoring case.
 */
package com.solvanor.android.app.signin.unified;

import android.os.Handler;
import android.os.Looper;

import com.solvanor.android.app.signin.LoginIdUtil;
import com.solvanor.android.app.signin.SignInConstants;
import com.solvanor.signin.AccountLookupService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Looks sign-in names up with the sign-in service and keeps the last result, so that it outlives
 * the screen that asked (the account picker reads it).
 */
public class UnifiedSignupSigninSearchInstance {

    public interface Callback {
        void onAccountsRetrieved(AccountsList accountsList);
    }

    /**
     * Static and single-threaded, so lookups from every instance run one at a time in the order
     * they were started.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AccountLookupService accountLookupService;
    private final LoginIdUtil loginIdUtil;
    private AccountsList accountsList =
            new AccountsList(Collections.<AccountInfo>emptyList(), AccountsList.OutcomeResult.NOT_FOUND);

    public UnifiedSignupSigninSearchInstance(AccountLookupService accountLookupService, LoginIdUtil loginIdUtil) {
        this.accountLookupService = accountLookupService;
        this.loginIdUtil = loginIdUtil;
    }

    public AccountsList getAccountsList() {
        return accountsList;
    }

    /** Looks the name up off the main thread; the result is kept and given to the callback on the main thread. */
    public void searchAsync(final String name, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final AccountsList result = lookUp(name);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Written only here, on the main thread. Executor tasks and handler posts
                        // both run in order, so when searches overlap, the one started last is the
                        // one left stored.
                        accountsList = result;
                        callback.onAccountsRetrieved(result);
                    }
                });
            }
        });
    }

    private AccountsList lookUp(String name) {
        List<String> names;
        try {
            names = accountLookupService.lookUpAccounts(name);
        } catch (IOException e) {
            // Only an IOException becomes a result, and that result has no accounts.
            return new AccountsList(Collections.<AccountInfo>emptyList(), AccountsList.OutcomeResult.NO_RESPONSE);
        }
        List<AccountInfo> accounts = new ArrayList<>();
        AccountsList.OutcomeResult outcome = names.isEmpty()
                ? AccountsList.OutcomeResult.NOT_FOUND : AccountsList.OutcomeResult.SUGGESTIONS_FOUND;
        for (String found : names) {
            AccountInfo account = new AccountInfo(found, loginIdUtil.getAccountType(found));
            accounts.add(account);
            // An exact match overrides the suggestion outcome. For example, the query "Alice" with
            // names ["alice", "alice2"] gives SKYPE_EXISTS if "alice" is of the Skype type and
            // MSA_EXISTS for any other type. If several names match, the last one decides.
            if (found.equalsIgnoreCase(name)) {
                outcome = account.getType() == SignInConstants.AccountType.SKYPE
                        ? AccountsList.OutcomeResult.SKYPE_EXISTS : AccountsList.OutcomeResult.MSA_EXISTS;
            }
        }
        return new AccountsList(accounts, outcome);
    }
}
