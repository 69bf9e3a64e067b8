package com.solvanor.android.app.signin;

import javax.inject.Inject;
import javax.inject.Singleton;

/** What the sign-in flow has learnt so far, kept for its later steps. */
@Singleton
public class SignInFlowRepository {
    private LoginIdType landingScreenLoginIdType;
    private long landingScreenStartTime;

    @Inject
    public SignInFlowRepository() {
    }

    public void setLandingScreenLoginIdType(LoginIdType loginIdType) {
        landingScreenLoginIdType = loginIdType;
    }

    public void recordLandingScreenStartTimeIfNotSet() {
        if (landingScreenStartTime == 0) {
            landingScreenStartTime = System.currentTimeMillis();
        }
    }
}
