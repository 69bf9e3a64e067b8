package com.solvanor.android.util.swift;

/** Link rules beyond the card format: schemes to refuse, and one URI to allow whatever its scheme. */
public class SwiftAdditionalValidationRules {
    public String[] blacklistedSchemes;
    public String allowedUri;
}
