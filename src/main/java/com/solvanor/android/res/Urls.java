/*
 * Builds the addresses the app opens, one for each Type constant.
 */
package com.solvanor.android.res;

import android.content.Context;

/** The web and store addresses that the app opens. */
public class Urls {

    public enum Type {
        ANDROID_MARKET_DETAILS
    }

    private final Context context;

    public Urls(Context context) {
        this.context = context;
    }

    public String getUrl(Type type) {
        switch (type) {
            case ANDROID_MARKET_DETAILS:
                // Points the store link at this app's own package name, so it follows whatever
                // package the build has.
                return "market://details?id=" + context.getPackageName();
            default:
                // Reached only by a Type constant that has no case above.
                throw new IllegalArgumentException(type.name());
        }
    }
}
