/*
 * Holds reserved view-type constants; RecyclerListDecorator uses PREINFLATED for its header and
 * footer items.
 */
package com.solvanor.android.widget.recycler;

/**
 * View types reserved by RecyclerListDecorator.
 */
public enum ReservedViewTypes {
    PREINFLATED(0xFF000000),
    PLACEHOLDER(0xFF000001);

    public final int viewType;
    ReservedViewTypes(int viewType) {
        this.viewType = viewType;
    }
}
