package com.solvanor.android.app.signin.unified;

/** What the later sign-in steps (the account picker) read from and hand back to the first step. */
public interface UnifiedSignInFlow {
    AccountsList getAccountsList();

    void selectAccount(int position);
}
