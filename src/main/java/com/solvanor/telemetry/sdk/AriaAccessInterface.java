/*
 * Declares a single send operation that takes a TelemetryEvent.
 */
package com.solvanor.telemetry.sdk;

import com.solvanor.telemetry.event.TelemetryEvent;

public interface AriaAccessInterface {

    void send(TelemetryEvent event);
}
