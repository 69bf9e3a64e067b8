package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solvanor.android.app.store.model.Tab;

/**
 * An implementation of {@link MediaStoreBrowseTabItemBinding}
 * that knows how to bind properties of the View models to References in the LayoutView.
 */
public class MediaStoreBrowseTabItemBindingImpl extends MediaStoreBrowseTabItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private Tab mTab;
    private long mDirtyFlags = -1L;
    /**
     * Container at bindings[5], with no public field in the base type.
     */
    private final LinearLayout mboundView5;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(5, new String[]{"media_store_purchase_button"}, new int[]{7}, new int[]{com.solvanor.android.app.R.layout.media_store_purchase_button});
        sViewsWithIds = null;
    }

    public MediaStoreBrowseTabItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: indices 0 to 6 are views of this layout and 7 is the included purchase-button
        // binding, as the private constructor's casts show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MediaStoreBrowseTabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, slot 0, holding the Tab.
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[0]
                , (com.solvanor.android.widget.PathClippedImageView) bindings[1]
                , (MediaStorePurchaseButtonBinding) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (com.solvanor.android.app.chat.picker.GlyphImageView) bindings[6]
                , (android.widget.TextView) bindings[2]
        );
        this.browseTabItemViewRoot.setTag(null);
        this.browseTabThumbnail.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tabCopyrightInformation.setTag(null);
        this.tabDescription.setTag(null);
        this.tabItemSymbol.setTag(null);
        this.tabTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 passes 0xf, 0x9, 0xb and 0xd, so the first pass reads and applies every Tab
            // property.
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated along with this one so it rebinds fully too.
        mediaStorePurchaseButtonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the included one still has work.
        if (mediaStorePurchaseButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only tab is accepted and routed to setTab; every other id returns false.
            case com.solvanor.android.app.BR.tab:
                setTab((com.solvanor.android.app.store.model.Tab) variable);

                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTab(Tab Tab) {
        updateRegistration(0, Tab);
        this.mTab = Tab;
        synchronized (this) {
            // Bit 0x1 is in masks 0x9, 0xb and 0xd, so a new tab reruns all bindings.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public Tab getTab() {
        return mTab;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTab((com.solvanor.android.app.store.model.Tab) object, fieldId);
        }
        return false;
    }

    /**
     * _all marks the whole tab; thumbnail sets the thumbnail bit 0x2 and glyph sets the glyph bit
     * 0x4. Example: flags 0x2 match 0xf and 0xb but not 0x9 or 0xd, so only the thumbnail is reread
     * and setThumbnail runs.
     */
    private boolean onChangeTab(Tab Tab, int fieldId) {
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.thumbnail: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.glyph: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock so bits set during this pass are kept for the next.
            mDirtyFlags = 0;
        }

        String tabTitle = null;
        String tabDescription = null;
        android.graphics.Bitmap tabThumbnail = null;
        String tabCopyrightInformation = null;
        com.solvanor.android.app.store.model.Tab tab = mTab;
        android.graphics.Bitmap tabGlyph = null;

        if ((dirtyFlags & 0xfL) != 0) {


            updateRegistration(0, tab);


            // 0x9 is tab or invalidate-all; the texts have no bit of their own, so only a new or
            // wholly changed tab refreshes them.
            if ((dirtyFlags & 0x9L) != 0) {

                // With a null tab these locals stay null and the TextViews receive null text.
                if (tab != null) {
                    // read Tab.title
                    tabTitle = tab.getTitle();
                    // read Tab.description
                    tabDescription = tab.getDescription();
                    // read Tab.copyrightInformation
                    tabCopyrightInformation = tab.getCopyrightInformation();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                if (tab != null) {
                    // read Tab.thumbnail
                    tabThumbnail = tab.getThumbnail();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (tab != null) {
                    // read Tab.glyph
                    tabGlyph = tab.getGlyph();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.solvanor.android.app.store.utils.BindingAdapters.setThumbnail(this.browseTabThumbnail, tabThumbnail);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Forwards the same tab whenever the tab or everything changed, not on thumbnail or
            // glyph changes alone.
            this.mediaStorePurchaseButtonLayout.setTab(tab);
            this.tabCopyrightInformation.setText(tabCopyrightInformation);
            this.tabDescription.setText(tabDescription);
            this.tabTitle.setText(tabTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.solvanor.android.app.store.utils.BindingAdapters.setGlyph(this.tabItemSymbol, tabGlyph);
        }
        // Runs on every pass, even when no bit of this binding was set.
        mediaStorePurchaseButtonLayout.executePendingBindings();
    }

    //flag mapping
    //flag 0 (0x1L): tab
    //flag 1 (0x2L): tab.thumbnail
    //flag 2 (0x4L): tab.glyph
    //flag 3 (0x8L): null (invalidate all)
    // end
}
