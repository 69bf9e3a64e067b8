/*
 * Application subclass that lazily creates one DaggerSkypeApplicationComponent and lets any
 * Context reach it through its application context.
 */
package com.solvanor.android;

import android.app.Application;
import android.content.Context;

/** The application: creates and holds the app's component. */
public class SkypeApplication extends Application {
    private SkypeApplicationComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // Asking for preCallManager() here builds it, and binds it to the event bus, before any
        // screen starts.
        getComponent().preCallManager();
    }

    public synchronized SkypeApplicationComponent getComponent() {
        if (component == null) {
            component = new DaggerSkypeApplicationComponent(this);
        }
        return component;
    }

    public static SkypeApplicationComponent getComponent(Context context) {
        return ((SkypeApplication) context.getApplicationContext()).getComponent();
    }
}
