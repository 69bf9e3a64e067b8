/*
 * Tells whether the default locale lays text out right to left.
 */
package com.solvanor.android.util;

import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;

import java.util.Locale;

/** The layout direction of the user's language. */
public final class LayoutDirection {
    private LayoutDirection() {
    }

    public static boolean isRtl() {
        // Reads Locale.getDefault() on each call, so a locale change shows up on the next call.
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
