package com.solvanor.android.app.chat;

import android.widget.TextView;

/** Told of each text view of a receipt's folded items when the items are shown. */
public interface ReceiptCardFoldedViewVisibilityChangeCallback {
    void onViewVisible(TextView view);
}
