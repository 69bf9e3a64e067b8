/*
 * Holds a card message's summary and type strings and its list of attachments, each read and
 * replaced through a getter and setter.
 */
package com.solvanor.android.util.swift;

import java.util.ArrayList;

/** A parsed card message: its type, summary and attachments. */
public class SwiftMessage {
    private String summary;
    private String type;
    /**
     * Starts as an empty list, so getAttachments is non-null until setAttachments replaces it. The
     * getter returns the live list, so callers can add to it directly.
     */
    private ArrayList<SwiftAttachment> attachments = new ArrayList<>();

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<SwiftAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<SwiftAttachment> attachments) {
        this.attachments = attachments;
    }
}
