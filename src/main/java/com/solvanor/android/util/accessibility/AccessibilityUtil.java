package com.solvanor.android.util.accessibility;

import android.view.View;

/** Tells accessibility services about changes on screen. */
public class AccessibilityUtil {

    public void announce(View view, CharSequence text) {
        view.announceForAccessibility(text);
    }
}
