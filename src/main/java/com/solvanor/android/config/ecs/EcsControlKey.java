package com.solvanor.android.config.ecs;

/**
 * Names a configuration-controlled telemetry event; the event is reported under {@link #getName()}.
 */
public interface EcsControlKey {
    String getName();
}
