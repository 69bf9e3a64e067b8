/*
 * Decides, per provider class, whether TelemetryService forwards events to that provider.
 */
package com.solvanor.telemetry;

import com.solvanor.telemetry.provider.TelemetryProvider;

public interface TelemetryConfiguration {

    boolean isEnabled(Class<? extends TelemetryProvider> providerClass);
}
