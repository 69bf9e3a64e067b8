package com.solvanor.android.util.swift;

/** An image of a card, with its alternative text and tap action. */
public class SwiftImage {
    private String url;
    private String alt;
    private SwiftAction tap;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public SwiftAction getTap() {
        return tap;
    }

    public void setTap(SwiftAction tap) {
        this.tap = tap;
    }
}
