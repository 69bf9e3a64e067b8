package com.solvanor.android.app.signin;

import com.solvanor.android.analytics.LogAttributeName;
import com.solvanor.android.analytics.SkypeTelemetryEvent;
import com.solvanor.android.config.ecs.EcsConfiguration;

import javax.inject.Inject;

/** The settings that shape the sign-in flow. */
public class SignInConfiguration {
    private final EcsConfiguration ecsConfiguration;

    @Inject
    public SignInConfiguration(EcsConfiguration ecsConfiguration) {
        this.ecsConfiguration = ecsConfiguration;
    }

    /** Adds each sign-in setting to the event as an attribute. */
    public void addAllConfigurationToEvent(SkypeTelemetryEvent event) {
        event.put(LogAttributeName.Msa_Sdk_Used_For_Login, ecsConfiguration.isMsaSdkUsedForLogin());
    }
}
