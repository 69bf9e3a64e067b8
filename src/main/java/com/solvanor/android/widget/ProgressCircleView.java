package com.solvanor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate progress circle shown while something loads.
 */
public class ProgressCircleView extends ProgressBar {

    public ProgressCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
