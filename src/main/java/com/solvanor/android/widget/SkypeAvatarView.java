package com.solvanor.android.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** A person's picture, or the placeholder drawable set on it while there is none. */
public class SkypeAvatarView extends AppCompatImageView {

    public SkypeAvatarView(Context context) {
        super(context);
    }

    public SkypeAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkypeAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
