package com.solvanor.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view that ends text with an ellipsis when it doesn't fit, emoticons included. */
public class EmoticonEllipsizingTextView extends TextView {

    public EmoticonEllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
