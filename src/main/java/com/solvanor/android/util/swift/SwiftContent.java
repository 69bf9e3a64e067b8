/*
 * Mutable holder for one card's content, filled through its setters and read through its getters.
 * The list fields start as new empty lists, so a card whose lists were never set still reads as
 * empty rather than null.
 */
package com.solvanor.android.util.swift;

import java.util.ArrayList;

/** The content of a card: texts, receipt sums, images, facts, items, its tap action and buttons. */
public class SwiftContent {
    /**
     * Text fields stay null until they are set; nothing here fills in defaults.
     */
    private String title;
    private String subtitle;
    private String text;
    private String tax;
    private String total;
    private String vat;
    private ArrayList<SwiftImage> images = new ArrayList<>();
    private ArrayList<SwiftFact> facts = new ArrayList<>();
    private ArrayList<SwiftItem> items = new ArrayList<>();
    /**
     * Null until set; unlike the lists, the tap action has no empty default.
     */
    private SwiftAction tap;
    private ArrayList<SwiftAction> buttons = new ArrayList<>();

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

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    /**
     * Returns the held list itself, so adding to it changes this content.
     */
    public ArrayList<SwiftImage> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list, not a copy; passing null makes getImages return null.
     */
    public void setImages(ArrayList<SwiftImage> images) {
        this.images = images;
    }

    public ArrayList<SwiftFact> getFacts() {
        return facts;
    }

    /**
     * The same reference rule as for images holds for facts, items and buttons.
     */
    public void setFacts(ArrayList<SwiftFact> facts) {
        this.facts = facts;
    }

    public ArrayList<SwiftItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<SwiftItem> items) {
        this.items = items;
    }

    public SwiftAction getTap() {
        return tap;
    }

    public void setTap(SwiftAction tap) {
        this.tap = tap;
    }

    public ArrayList<SwiftAction> getButtons() {
        return buttons;
    }

    public void setButtons(ArrayList<SwiftAction> buttons) {
        this.buttons = buttons;
    }
}
