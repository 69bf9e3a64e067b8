package com.solvanor.android.app.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The bar above the composer that holds the chat's media buttons. */
public class MediaBar extends LinearLayout {

    public MediaBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
