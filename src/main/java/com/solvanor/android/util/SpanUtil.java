package com.solvanor.android.util;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;

/** Helpers for spanned text. */
public class SpanUtil {

    /** Replaces each URL span by one that draws its link without an underline. */
    public void removeLinkUnderlines(Spannable text) {
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
