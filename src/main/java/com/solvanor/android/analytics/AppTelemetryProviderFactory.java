package com.solvanor.android.analytics;

import com.solvanor.telemetry.TelemetryConfiguration;
import com.solvanor.telemetry.TelemetryProviderFactory;
import com.solvanor.telemetry.provider.TelemetryProvider;

import java.util.LinkedHashMap;
import java.util.Map;

/** The app's telemetry providers, all enabled. */
public class AppTelemetryProviderFactory implements TelemetryProviderFactory {

    @Override
    public Map<Class<? extends TelemetryProvider>, TelemetryProvider> createProviders() {
        return new LinkedHashMap<>();
    }

    @Override
    public TelemetryConfiguration createConfiguration() {
        return providerClass -> true;
    }
}
