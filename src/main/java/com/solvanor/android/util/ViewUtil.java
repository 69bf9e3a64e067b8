package com.solvanor.android.util;

import android.view.View;

/** View helpers. */
public final class ViewUtil {
    private ViewUtil() {
    }

    /** A view id that no other generated id and no aapt id uses. */
    public static int generateViewId() {
        return View.generateViewId();
    }
}
