/*
 * Stand-in for the Aria telemetry SDK, which can't be had here: it sends nothing and keeps every
 * event it is given, in order.
 */
package com.solvanor.telemetry.sdk;

import com.solvanor.telemetry.event.TelemetryEvent;

import java.util.ArrayList;
import java.util.List;

public class AriaSdk implements AriaAccessInterface {

    private static final AriaSdk INSTANCE = new AriaSdk();

    private final List<TelemetryEvent> sentEvents = new ArrayList<>();

    public static AriaSdk getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void send(TelemetryEvent event) {
        sentEvents.add(event);
    }

    public synchronized List<TelemetryEvent> getSentEvents() {
        return new ArrayList<>(sentEvents);
    }
}
