package com.solvanor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A relative layout at least as tall as the tallest layout that shares its MinHeightSync. */
public class MinHeightRelativeLayout extends RelativeLayout {

    /** Shared by layouts that take one height: keeps the tallest height that they report. */
    public interface MinHeightSync {
        void setHeight(int measuredHeight);

        int getMinHeight();
    }

    private MinHeightSync minHeightSync;

    public MinHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutSync(MinHeightSync minHeightSync) {
        this.minHeightSync = minHeightSync;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (minHeightSync != null) {
            minHeightSync.setHeight(getMeasuredHeight());
            if (getMeasuredHeight() < minHeightSync.getMinHeight()) {
                setMeasuredDimension(getMeasuredWidth(), minHeightSync.getMinHeight());
            }
        }
    }
}
