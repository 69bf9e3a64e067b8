/*
 * Forwards every telemetry event to the AriaAccessInterface given at construction. The call
 * happens on whatever thread invokes handleEvent.
 */
package com.solvanor.telemetry.provider;

import android.app.Activity;
import android.os.Bundle;

import com.solvanor.telemetry.event.TelemetryEvent;
import com.solvanor.telemetry.sdk.AriaAccessInterface;

/**
 * Sends each event to the Aria SDK; activity lifecycle callbacks are not used.
 */
public class AriaTelemetryProvider extends TelemetryProvider {

    private final AriaAccessInterface aria;

    public AriaTelemetryProvider(AriaAccessInterface aria) {
        this.aria = aria;
    }

    @Override
    public void handleEvent(TelemetryEvent event) {
        // No filtering or null check happens here; the event is handed on exactly as received.
        aria.send(event);
    }

    /**
     * Empty bodies for lifecycle methods that the base type declares, so activity changes produce
     * no telemetry from this provider.
     */
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override public void onActivityStarted(Activity activity) {}

    @Override public void onActivityResumed(Activity activity) {}

    @Override public void onActivityPaused(Activity activity) {}

    @Override public void onActivityStopped(Activity activity) {}

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override public void onActivityDestroyed(Activity activity) {}
}
