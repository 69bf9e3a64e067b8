package com.solvanor.android.util;

/**
 * An object whose state lives as long as the signed-in account: it is told when an account signs
 * in and when it signs out, and drops its account data on sign-out.
 */
public abstract class AccountLifetimeObject {

    public abstract void onLogin();

    public abstract void onLogout();
}
