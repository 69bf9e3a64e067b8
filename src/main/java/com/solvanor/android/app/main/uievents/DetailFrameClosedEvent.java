/*
 * An empty marker type with no data, so only its class tells it apart.
 */
package com.solvanor.android.app.main.uievents;

public class DetailFrameClosedEvent {
}
