package com.solvanor.android.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Analytics values kept across runs of the app. */
@Singleton
public class AnalyticsPersistentStorage {
    private static final String KEY_UAID = "uaid";
    private final SharedPreferences preferences;

    @Inject
    public AnalyticsPersistentStorage(Context context) {
        preferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }

    /** This installation's analytics id, made the first time it is asked for. */
    public synchronized String getUaid() {
        String uaid = preferences.getString(KEY_UAID, null);
        if (uaid == null) {
            uaid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UAID, uaid).apply();
        }
        return uaid;
    }
}
