package com.solvanor.android.app.signin;

import com.solvanor.android.analytics.LogAttributeName;
import com.solvanor.android.analytics.LogEvent;
import com.solvanor.android.analytics.SkypeTelemetryEvent;

/** A sign-in event with the installation's analytics id and how MSA sign-in runs. */
public class SignInTelemetryEvent extends SkypeTelemetryEvent {

    public SignInTelemetryEvent(LogEvent event, String uaid, boolean msaSdkUsedForLogin) {
        super(event);
        put(LogAttributeName.Uaid, uaid);
        put(LogAttributeName.Msa_Sdk_Used_For_Login, msaSdkUsedForLogin);
    }
}
