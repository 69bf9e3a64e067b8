package com.solvanor.telemetry.provider;

import android.app.Application;

import com.solvanor.telemetry.event.TelemetryEvent;

/**
 * Base class that various telemetry providers should extend.
 */
public abstract class TelemetryProvider implements Application.ActivityLifecycleCallbacks {

    /**
     * Called when event is triggered.
     * @param event that is triggered.
     */
    public abstract void handleEvent(TelemetryEvent event);
}
