/*
 * Carries the fields of one receipt line: title, subtitle, text and price as strings, plus an
 * optional tap action and image. Each field is a mutable property with a plain getter and setter.
 * Nothing is validated, so any field stays null until it is set.
 */
package com.solvanor.android.util.swift;

/** One line of a receipt card. */
public class SwiftItem {
    private String title;
    private String subtitle;
    private String text;
    /**
     * Stored as text; nothing here parses it as a number.
     */
    private String price;
    private SwiftAction tap;
    private SwiftImage image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public SwiftAction getTap() {
        return tap;
    }

    public void setTap(SwiftAction tap) {
        this.tap = tap;
    }

    public SwiftImage getImage() {
        return image;
    }

    public void setImage(SwiftImage image) {
        this.image = image;
    }
}
