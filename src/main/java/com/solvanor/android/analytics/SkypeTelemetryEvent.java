package com.solvanor.android.analytics;

import com.solvanor.android.config.ecs.EcsControlKey;
import com.solvanor.telemetry.event.TelemetryEvent;

/**
 * Telemetry event named by a LogEvent or an EcsControlKey, with attributes keyed by LogAttributeName.
 */
public class SkypeTelemetryEvent extends TelemetryEvent {

    public SkypeTelemetryEvent(LogEvent event) {
        super(event.name());
    }

    public SkypeTelemetryEvent(EcsControlKey event) {
        super(event.getName());
    }

    public void put(LogAttributeName key, Object value) {
        put(key.name(), value);
    }
}
