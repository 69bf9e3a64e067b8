/*
 * Supplies the provider map, keyed by provider class, and the configuration that TelemetryService
 * reads once when it is constructed.
 */
package com.solvanor.telemetry;

import com.solvanor.telemetry.provider.TelemetryProvider;

import java.util.Map;

public interface TelemetryProviderFactory {

    Map<Class<? extends TelemetryProvider>, TelemetryProvider> createProviders();

    TelemetryConfiguration createConfiguration();
}
