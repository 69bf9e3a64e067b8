/*
 * Adds only the XML-inflation constructor to RelativeLayout; measuring, layout and drawing are the
 * platform's.
 */
package com.solvanor.android.widget.fliks;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layout holding one media item tile.
 */
public class FlikRelativeLayout extends RelativeLayout {

    public FlikRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
