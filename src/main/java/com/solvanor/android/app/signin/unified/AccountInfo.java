package com.solvanor.android.app.signin.unified;

import com.solvanor.android.app.signin.SignInConstants;

/** An account that a sign-in id leads to: its user name and its type. */
public class AccountInfo {
    private final String username;
    private final SignInConstants.AccountType type;

    public AccountInfo(String username, SignInConstants.AccountType type) {
        this.username = username;
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public SignInConstants.AccountType getType() {
        return type;
    }
}
