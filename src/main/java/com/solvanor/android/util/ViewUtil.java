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

    /** The view with this id in the tree under parent, or null. */
    public static View find(View parent, int id) {
        return parent.findViewById(id);
    }
}
