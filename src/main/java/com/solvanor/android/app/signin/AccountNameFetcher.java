package com.solvanor.android.app.signin;

import android.os.Handler;
import android.os.Looper;

import com.solvanor.android.app.signin.unified.AccountInfo;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/** Finds the user names that have signed in on this device before, for the sign-in id's suggestions. */
public class AccountNameFetcher {

    public interface Listener {
        void onAccountNamesFetched(Set<String> accountNames);
    }

    private static final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SharedGlobalPreferences sharedGlobalPreferences;

    @Inject
    public AccountNameFetcher(SharedGlobalPreferences sharedGlobalPreferences) {
        this.sharedGlobalPreferences = sharedGlobalPreferences;
    }

    /** Reads the names off the main thread and hands them to the listener on the main thread. */
    public void fetchAutoCompleteUserNamesAsync(final Listener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Set<String> names = new LinkedHashSet<>();
                for (AccountInfo account : sharedGlobalPreferences.getExistingAccounts().getAccounts()) {
                    names.add(account.getUsername());
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAccountNamesFetched(names);
                    }
                });
            }
        });
    }
}
