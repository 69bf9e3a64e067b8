/*
 * Declares no members, so it is used only as a type.
 */
package com.solvanor.telemetry.sdk;

public interface LocalyticsAccessInterface {

}
