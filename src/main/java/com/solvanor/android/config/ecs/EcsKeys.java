/*
 * Remote configuration keys, each with the string default EcsConfiguration returns when the key
 * was never received. The enum name is the preference key, so renaming a constant stops its stored
 * value from being read.
 */
package com.solvanor.android.config.ecs;

/** The configuration settings that the app reads, each with the value it has until one is set. */
public enum EcsKeys {
    SHOW_EXTERNAL_CONTACTS("true"),
    /**
     * Empty default, so getSwiftCardCtaSchemeBlacklist yields an empty array.
     */
    SWIFT_CARD_CTA_SCHEME_BLACKLIST(""),
    SHOW_EXTERNAL_CONTACTS_IN_SEARCH_RESULTS("true"),
    CONTACT_INVITE_DOWNLOAD_URL("https://download.solvanor.example/?source=contact"),
    FAB_INVITE_DOWNLOAD_URL("https://download.solvanor.example/?source=invite"),
    OFF_NETWORK_INVITE_SERVICE_ENABLED("false"),
    /**
     * Numeric values are strings read through getInt, so a stored value must parse as an int or
     * getInt throws.
     */
    OFF_NETWORK_INVITE_SERVICE_SPINNER_DELAY("500"),
    OFF_NETWORK_INVITE_SERVICE_TIMEOUT("5000"),
    OFF_NETWORK_INVITE_SERVICE_URL(""),
    /**
     * A null default makes getExperimentUserTag return null until a value arrives.
     */
    EXPERIMENT_IMPROVED_EXTERNAL_CONTACT_DETAILS(null),
    /**
     * Comma-separated package names.
     */
    EXPERIMENT_IMPROVED_EXTERNAL_CONTACT_DETAILS_SHARING_APPS("com.google.android.apps.messaging,com.google.android.gm"),
    EXPERIMENT_IMPROVED_EXTERNAL_CONTACT_DETAILS_SERVICE_LINK_PLACEHOLDER("https://join.solvanor.example/..."),
    MSA_SDK_USED_FOR_LOGIN("true");

    private final String defaultValue;

    EcsKeys(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
