package com.solvanor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The button row of a card: buttons side by side while their texts fit, one under another once a
 * text doesn't; layouts that share a LayoutSync turn vertical together.
 */
public class SwiftCardButtonLayout extends LinearLayout {

    /** Shared by button rows that turn vertical together. */
    public interface LayoutSync {
        void setAllVertical();

        boolean isVertical();
    }

    private LayoutSync layoutSync;

    public SwiftCardButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutSync(LayoutSync layoutSync) {
        this.layoutSync = layoutSync;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setOrientation(layoutSync != null && layoutSync.isVertical() ? VERTICAL : HORIZONTAL);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getOrientation() == HORIZONTAL && isTooNarrow()) {
            if (layoutSync != null) {
                layoutSync.setAllVertical();
            }
            setOrientation(VERTICAL);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private boolean isTooNarrow() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE
                    && (child.getMeasuredWidthAndState() & MEASURED_STATE_TOO_SMALL) != 0) {
                return true;
            }
        }
        return false;
    }
}
