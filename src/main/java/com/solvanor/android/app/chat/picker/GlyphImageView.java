package com.solvanor.android.app.chat.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the small glyph of a picker tab.
 */
public class GlyphImageView extends ImageView {

    public GlyphImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
