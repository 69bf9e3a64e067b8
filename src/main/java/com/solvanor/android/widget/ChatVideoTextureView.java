package com.solvanor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Surface that a chat or store video plays on.
 */
public class ChatVideoTextureView extends TextureView {

    public ChatVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
