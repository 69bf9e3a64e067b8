/*
 * Supplies the TelemetryService built in DaggerSkypeApplicationComponent with its providers and
 * its configuration.
 */
package com.solvanor.android.analytics;

import com.solvanor.telemetry.TelemetryConfiguration;
import com.solvanor.telemetry.TelemetryProviderFactory;
import com.solvanor.telemetry.provider.AriaTelemetryProvider;
import com.solvanor.telemetry.provider.TelemetryProvider;
import com.solvanor.telemetry.sdk.AriaSdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** The app's telemetry providers, all enabled. */
public class AppTelemetryProviderFactory implements TelemetryProviderFactory {

    @Override
    public Map<Class<? extends TelemetryProvider>, TelemetryProvider> createProviders() {
        Map<Class<? extends TelemetryProvider>, TelemetryProvider> providers = new LinkedHashMap<>();
        // Keyed by provider class; the LinkedHashMap keeps insertion order for whoever iterates
        // the providers.
        providers.put(AriaTelemetryProvider.class, new AriaTelemetryProvider(AriaSdk.getInstance()));
        return providers;
    }

    @Override
    public TelemetryConfiguration createConfiguration() {
        // The configuration is a lambda that answers true for any provider class it is asked
        // about.
        return providerClass -> true;
    }
}
