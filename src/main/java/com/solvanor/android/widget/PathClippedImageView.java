package com.solvanor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view for avatars and thumbnails.
 */
public class PathClippedImageView extends ImageView {

    public PathClippedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
