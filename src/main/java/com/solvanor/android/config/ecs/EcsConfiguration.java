package com.solvanor.android.config.ecs;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvanor.android.analytics.ExperimentTag;

import javax.inject.Inject;

/**
 * The app's remote configuration as last received, kept in the shared preferences "ecs" under each
 * key's name; a key that was never received reads as its default.
 */
public class EcsConfiguration {
    public static final String PREFERENCES_NAME = "ecs";

    private final SharedPreferences preferences;

    @Inject
    public EcsConfiguration(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getString(EcsKeys key) {
        return preferences.getString(key.name(), key.getDefaultValue());
    }

    /** The URI schemes that a card's open-URL action may not use, from a comma-separated list. */
    public String[] getSwiftCardCtaSchemeBlacklist() {
        String list = getString(EcsKeys.SWIFT_CARD_CTA_SCHEME_BLACKLIST);
        return list == null || list.trim().isEmpty() ? new String[0] : list.trim().split("\\s*,\\s*");
    }

    public boolean getBoolean(EcsKeys key) {
        return Boolean.parseBoolean(getString(key));
    }

    public int getInt(EcsKeys key) {
        return Integer.parseInt(getString(key));
    }

    /** The user's group in the experiment, or null when the user is in none that the app knows. */
    public ExperimentTag getExperimentUserTag(EcsKeys key) {
        String tag = getString(key);
        for (ExperimentTag value : ExperimentTag.values()) {
            if (value.name().equals(tag)) {
                return value;
            }
        }
        return null;
    }

    /** Whether the MSA sign-in runs through the MSA SDK. */
    public boolean isMsaSdkUsedForLogin() {
        return getBoolean(EcsKeys.MSA_SDK_USED_FOR_LOGIN);
    }
}
