package com.solvanor.android.mediacontent;

import android.graphics.drawable.Drawable;

import java.util.EnumMap;
import java.util.Map;

/** One emoticon of the media content roster: its drawable in each size. */
public class EmoticonContent {
    private final Map<EmoticonSize, Drawable> drawables = new EnumMap<>(EmoticonSize.class);

    public void setDrawable(EmoticonSize size, Drawable drawable) {
        drawables.put(size, drawable);
    }

    public Drawable getDrawable(EmoticonSize size) {
        return drawables.get(size);
    }
}
