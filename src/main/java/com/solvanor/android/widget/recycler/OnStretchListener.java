/*
 * Declares a listener type that has no methods.
 */
package com.solvanor.android.widget.recycler;

public interface OnStretchListener {
}
