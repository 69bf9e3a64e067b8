/*
 * Dagger module that provides the activity it is given, both as Activity and as Context. Anything
 * injecting a Context through it therefore receives the activity.
 */
package com.solvanor.android.inject;

import android.app.Activity;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

/** Gives an activity-scoped component its activity. */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    public Activity activity() {
        return activity;
    }

    @Provides
    public Context context() {
        return activity;
    }
}
