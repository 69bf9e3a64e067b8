package com.solvanor.android.app;

import android.content.Context;

import javax.inject.Inject;

/** Tells which layout the screens use: multipane (list and detail side by side) on large screens. */
public class LayoutExperience {
    private final Context context;

    @Inject
    public LayoutExperience(Context context) {
        this.context = context;
    }

    /** True from a smallest screen width of 600dp on, where the layout-sw600dp resources apply. */
    public boolean isMultipane() {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
