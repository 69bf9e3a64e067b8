/*
 * Delegates measuring and placing of children to a pluggable LayoutManager. The manager receives
 * this stage when it is set and is called after the stage fixes its own size. With no manager, the
 * children are neither measured nor laid out.
 */
package com.solvanor.android.widget.stageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A container whose children are measured and placed by its {@link LayoutManager}. The stage takes
 * the size its parent offers; the manager sizes and positions the children within it.
 */
public class StageView extends ViewGroup {

    public interface LayoutManager {
        /**
         * Receives the stage from setLayoutManager before that call requests a new layout pass.
         */
        void attach(StageView stage);

        void onMeasure();

        void onLayout(int l, int t, int r, int b);
    }

    private LayoutManager layoutManager;

    public StageView(Context context) {
        super(context);
    }

    public StageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.attach(this);
        }
        // Requests a fresh pass, so the new manager, or its removal, takes effect.
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the spec's size for EXACTLY and AT_MOST and uses the suggested
        // minimum only when UNSPECIFIED. The measured size is set first, so it is already in place
        // when the manager's onMeasure runs.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        if (layoutManager != null) {
            layoutManager.onMeasure();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager != null) {
            // The stage's own coordinates within its parent are passed through unchanged.
            layoutManager.onLayout(l, t, r, b);
        }
    }
}
