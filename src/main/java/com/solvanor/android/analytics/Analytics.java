/*
 * Singleton that hands every reported TelemetryEvent straight to the TelemetryService it was built
 * with; DaggerSkypeApplicationComponent builds it from its shared telemetryService().
 */
package com.solvanor.android.analytics;

import com.solvanor.telemetry.TelemetryService;
import com.solvanor.telemetry.event.TelemetryEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reports app telemetry events by dispatching them through the TelemetryService.
 */
@Singleton
public class Analytics {

    private final TelemetryService telemetryService;

    @Inject
    public Analytics(TelemetryService telemetryService) {
        this.telemetryService = telemetryService;
    }

    public void report(TelemetryEvent event) {
        telemetryService.dispatch(event);
    }
}
