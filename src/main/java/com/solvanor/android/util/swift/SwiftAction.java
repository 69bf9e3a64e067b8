package com.solvanor.android.util.swift;

import android.os.Bundle;

/** A card button or tap action: its title, its type (a SwiftParser.ActionType name) and value. */
public class SwiftAction {
    private String title;
    private String type;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type", type);
        bundle.putString("value", value);
        return bundle;
    }

    /** The action that toBundle stored, or null for no bundle. */
    public static SwiftAction fromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        SwiftAction action = new SwiftAction();
        action.title = bundle.getString("title");
        action.type = bundle.getString("type");
        action.value = bundle.getString("value");
        return action;
    }
}
