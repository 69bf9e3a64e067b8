/*
 * Gives each header or footer item its own empty, full-width FrameLayout holder that RecyclerView
 * does not recycle, so a ready-made view can be placed into it at bind time.
 */
package com.solvanor.android.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Holder for the header and footer views of RecyclerListDecorator; wraps them in a full-width FrameLayout */
public class CellHolder extends RecyclerView.ViewHolder {
    public CellHolder(ViewGroup container) {
        super(createLayout(container));

        if (itemView instanceof RecyclerView) {
            throw new IllegalArgumentException();
        }
        setIsRecyclable(false);
    }

    private static FrameLayout createLayout(ViewGroup container) {
        FrameLayout layout = new FrameLayout(container.getContext());
        // The frame matches the parent's width and wraps its height, so it spans the list and
        // takes the height of the view added later.
        ViewGroup.LayoutParams layoutParams
                = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        return layout;
    }
}
