package com.solvanor.android.util.swift;

/** One card of a card message: its content type and content. */
public class SwiftAttachment {
    private String contentType;
    private SwiftContent content;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public SwiftContent getContent() {
        return content;
    }

    public void setContent(SwiftContent content) {
        this.content = content;
    }
}
