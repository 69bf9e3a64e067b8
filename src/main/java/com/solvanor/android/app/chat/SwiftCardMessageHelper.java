package com.solvanor.android.app.chat;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvanor.Message;
import com.solvanor.MessageImpl;
import com.solvanor.SkyLib;
import com.solvanor.android.app.R;
import com.solvanor.android.util.swift.SwiftContent;
import com.solvanor.android.util.swift.SwiftItem;
import com.solvanor.android.util.swift.SwiftMessage;
import com.solvanor.android.util.swift.SwiftParser;

/** The card of a card message, and the layout limits of the card views. */
public class SwiftCardMessageHelper {
    /** Receipt items weigh 3 with a picture and 1 without; from this weight on, items fold. */
    static final int RECEIPT_FOLDING_WEIGHT = 5;

    private final SkyLib lib;

    public SwiftCardMessageHelper(SkyLib lib) {
        this.lib = lib;
    }

    /** The card that the message's body holds, or null when the body is no card. */
    public SwiftMessage getSwiftContent(Message message) {
        return SwiftParser.parse(Html.fromHtml(message.getBodyXmlProp()).toString());
    }

    public Message getMessage(int messageId) {
        MessageImpl message = new MessageImpl();
        return lib.getObject(messageId, message) ? message : null;
    }

    /** A hero card shows the default number of buttons. */
    public static int getMaximumNumberOfCtaSupportedForHeroLayout(SwiftContent content) {
        return SwiftCardMessageViewAdapter.DEFAULT_NUMBER_OF_CTA_SUPPORTED;
    }

    /** A card's text takes fewer lines when the card also shows an image. */
    public static int getTextMaxLinesForHeroAndThumbnailCards(SwiftContent content) {
        return content.getImages().isEmpty() ? 8 : 4;
    }

    /** Whether the receipt's items weigh enough that some fold behind a show-all button. */
    public static boolean isShowAllButtonRequired(SwiftContent content) {
        int weight = 0;
        for (SwiftItem item : content.getItems()) {
            weight += item.getImage() != null ? 3 : 1;
        }
        return weight >= RECEIPT_FOLDING_WEIGHT;
    }

    /**
     * Folds the receipt's foldable items if they show and unfolds them if not, with the button's
     * text and its separator to match; the texts of unfolded items go to the callback.
     */
    public static void toggleItemListFolding(ViewGroup itemsLayout, TextView showAllButton, View buddyView,
            ReceiptCardFoldedViewVisibilityChangeCallback callback) {
        View folded = itemsLayout.findViewById(R.id.swift_card_receipt_foldable_items);
        if (folded == null) {
            return;
        }
        boolean show = folded.getVisibility() != View.VISIBLE;
        folded.setVisibility(show ? View.VISIBLE : View.GONE);
        showAllButton.setText(show ? R.string.text_swift_card_receipt_show_less : R.string.text_swift_card_receipt_show_all);
        if (show) {
            notifyTextViews(folded, callback);
        }
    }

    private static void notifyTextViews(View view, ReceiptCardFoldedViewVisibilityChangeCallback callback) {
        if (view instanceof TextView) {
            callback.onViewVisible((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                notifyTextViews(((ViewGroup) view).getChildAt(i), callback);
            }
        }
    }
}
