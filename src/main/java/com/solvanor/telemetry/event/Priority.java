package com.solvanor.telemetry.event;

/**
 * Priority of event.
 */
public enum Priority {
    /**
     * Normal priority.
     */
    NORMAL,
    /**
     * High priority.
     */
    HIGH
}
