/*
 * Carries an event name, a priority that starts as NORMAL, and a string-to-string attribute map
 * that subclasses fill through the protected put methods. Readers get the attributes as a
 * read-only view, and toString renders the name and the attributes on one line.
 */
package com.solvanor.telemetry.event;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Telemetry event with name and attributes.
 */
public class TelemetryEvent {
    private Priority priority = Priority.NORMAL;
    /**
     * Event name.
     */
    protected String name;
    /**
     * Event attributes.
     */
    private Map<String, String> attributes;

    /**
     * Constructs Telemetry event with given name.
     * @param eventName name of the event to create.
     */
    public TelemetryEvent(String eventName) {
        // Starts with an empty, mutable HashMap so that put can add entries.
        this(eventName, new HashMap<String, String>());
    }

    /**
     * Constructs Telemetry event with given name and attributes.
     * @param eventName
     * @param attributes
     */
    public TelemetryEvent(String eventName, Map<String, String> attributes) {
        name = eventName;
        // The map is stored by reference, so put writes into the caller's map and the caller's
        // later changes show up in this event. An unmodifiable map passed here makes put throw
        // UnsupportedOperationException.
        this.attributes = attributes;
    }

    /**
     * Returns event name.
     * @return event name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns event priority.
     * @return event priority
     */
    public Priority getPriority() {
        return priority;
    }

    /**
     * Sets event priority.
     * @param priority
     */
    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    /**
     * Returns a map of event attributes.
     * @return map of event attributes.
     */
    public Map<String, String> getAttributes() {
        // Returns a read-only view over the live map, not a copy, so later put calls are visible
        // through it.
        return Collections.unmodifiableMap(attributes);
    }

    /**
     * Puts a key and value to event attributes.
     * @param key
     * @param value
     */
    protected void put(String key, String value) {
        attributes.put(key, value);
    }

    /**
     * Puts a key and value to event attributes.
     * @param key
     * @param value
     */
    protected void put(String key, Object value) {
        // Any object, including null, is stored as its String.valueOf text, so a null value
        // becomes the string null.
        String stringVal;
        try {
            stringVal = String.valueOf(value);
        } catch(NullPointerException e) {
            // the value's toString() may throw instead of returning a string
            stringVal = "null";
        }
        put(key, stringVal);
    }

    /**
     * Gets a key value from event attributes. Returns null if key doesn't exists.
     * @param key
     * @return string value.
     */
    private Object get(String key) {
        return attributes.get(key);
    }

    /**
     * Returns string representation of event.
     * @return string representation of event.
     */
    @Override
    public String toString() {
        final StringBuilder parametersBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            parametersBuilder
                .append(" ").append(entry.getKey())
                .append(":").append(entry.getValue());
        }
        // Each attribute adds a leading space. A name of call with attribute a=1 gives Name: call,
        // Parameters: a:1. With no attributes the result ends in Parameters: with nothing after
        // it.
        return String.format("Name: %s, Parameters:%s", name, parametersBuilder.toString());
    }
}
