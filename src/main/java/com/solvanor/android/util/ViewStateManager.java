/*
 * Under @Singleton the injector holds one instance per scope. It keeps the search instance it was
 * injected with and returns that same object on each call, so the state lasts beyond any one
 * screen.
 */
package com.solvanor.android.util;

import com.solvanor.android.app.signin.unified.UnifiedSignupSigninSearchInstance;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Keeps screens' state that must outlive the screens themselves. */
@Singleton
public class ViewStateManager {
    private final UnifiedSignupSigninSearchInstance unifiedSignupSigninSearchInstance;

    @Inject
    public ViewStateManager(UnifiedSignupSigninSearchInstance unifiedSignupSigninSearchInstance) {
        this.unifiedSignupSigninSearchInstance = unifiedSignupSigninSearchInstance;
    }

    public UnifiedSignupSigninSearchInstance getUnifiedSignupSigninSearchInstance() {
        return unifiedSignupSigninSearchInstance;
    }
}
