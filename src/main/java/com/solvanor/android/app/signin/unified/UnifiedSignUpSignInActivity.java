/*
 * Hosts the single sign-in fragment and offers each back press to it first.
 */
package com.solvanor.android.app.signin.unified;

import android.os.Bundle;

import com.solvanor.android.SkypeActivity;

/** The sign-in screen, which the hub opens while no account is signed in. */
public class UnifiedSignUpSignInActivity extends SkypeActivity {
    private static final String FRAGMENT_TAG = "unifiedSignUpSignIn";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start adds the fragment. After recreation, the fragment manager restores
        // the tagged instance, and adding another would put a second copy on screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new UnifiedSignUpSignInFragment(), FRAGMENT_TAG)
                    .commitNow();
        }
    }

    @Override
    public void onBackPressed() {
        UnifiedSignUpSignInFragment fragment =
                (UnifiedSignUpSignInFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // Falls back to the default back handling when the fragment is not found or declines the
        // press.
        if (fragment == null || !fragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
