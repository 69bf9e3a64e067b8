/*
 * An empty marker type with no fields or methods; only its class identifies it.
 */
package com.solvanor.android.app.main.uievents;

public class OnDialpadPresentedEvent {
}
