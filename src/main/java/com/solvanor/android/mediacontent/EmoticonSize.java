package com.solvanor.android.mediacontent;

import android.content.Context;

/** The sizes that emoticons are drawn in, in density-independent pixels. */
public enum EmoticonSize {
    SMALL(20), LARGE(80);

    private final int dp;

    EmoticonSize(int dp) {
        this.dp = dp;
    }

    public int toPixels(Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
