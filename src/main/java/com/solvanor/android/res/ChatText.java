package com.solvanor.android.res;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.util.Linkify;

/** Formats text for display the way chat text is shown. */
public class ChatText {

    /**
     * The text with its web addresses and e-mail addresses made into links when linkify is set;
     * text without any is returned as it is.
     */
    public CharSequence formatText(CharSequence text, boolean linkify) {
        if (TextUtils.isEmpty(text) || !linkify) {
            return text;
        }
        SpannableStringBuilder formatted = new SpannableStringBuilder(text);
        return Linkify.addLinks(formatted, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES) ? formatted : text;
    }
}
