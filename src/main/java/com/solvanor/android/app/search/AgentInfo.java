/*
 * Copies one agent record out of a JSON object into final fields. Each key is read with optString,
 * so a missing key gives an empty string instead of an exception. The capabilities become a plain
 * array sized from the JSON array, or an empty array when that key is missing or not an array.
 */
package com.solvanor.android.app.search;

import org.json.JSONArray;
import org.json.JSONObject;

/** One agent (bot) as the agent provisioning service describes it. */
public class AgentInfo {
    private final String identity;
    private final String displayName;
    private final String description;
    private final String developerName;
    private final String avatarUrl;
    private final String toS;
    private final String privacy;
    private final String[] capabilities;

    public AgentInfo(JSONObject json) {
        identity = json.optString("agentId");
        displayName = json.optString("displayName");
        description = json.optString("description");
        developerName = json.optString("developerName");
        avatarUrl = json.optString("avatarUrl");
        toS = json.optString("termsOfServiceUrl");
        privacy = json.optString("privacyStatementUrl");
        JSONArray array = json.optJSONArray("capabilities");
        // With capabilities ["a","b"] the array has length 2. When the key is absent, array is
        // null and the length is 0, so the loop below never dereferences it.
        capabilities = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < capabilities.length; i++) {
            capabilities[i] = array.optString(i);
        }
    }

    public String getIdentity() {
        return identity;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /** The terms of service URL. */
    public String getToS() {
        return toS;
    }

    /** The privacy statement URL. */
    public String getPrivacy() {
        return privacy;
    }

    public String[] getCapabilities() {
        return capabilities;
    }
}
