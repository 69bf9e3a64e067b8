/*
 * Binds one Tab to a store browse item made of a thumbnail image, a price or purchase-state text
 * and a title. Setting the tab, or a Tab property notification routed through onFieldChange, sets
 * bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose masks match. The Tab is observed as local field 0, and setTab and
 * executeBindings keep that registration on the current tab.
 */
package com.solvanor.android.app.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.solvanor.android.app.store.model.PurchaseStatus;
import com.solvanor.android.app.store.model.Tab;

public class MediaStoreBrowseTabItemBindingSw530dpImpl extends MediaStoreBrowseTabItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private Tab mTab;

    // 0x1: tab, 0x2: tab.thumbnail, 0x4: tab.purchaseStatus, 0x8: rebind everything
    private  long mDirtyFlags = -1;
    
    public MediaStoreBrowseTabItemBindingSw530dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views into an array; index 3 is the text kept here
        // as mboundView3, and the others are handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MediaStoreBrowseTabItemBindingSw530dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching slot 0 used for the Tab; the four
        // nulls fill base-class view fields for which this variant has no view.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (com.solvanor.android.widget.PathClippedImageView) bindings[1]
            , null
            , null
            , null
            , null
            , (android.widget.TextView) bindings[2]
            );
        this.browseTabItemViewRoot.setTag(null);
        this.browseTabThumbnail.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tabTitle.setTag(null);
        setRootTag(root);
        // The all-ones initial value is narrowed here to the full-rebind bit 0x8, so the first
        // pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the tab variable is known; any other id returns false and leaves the binding
            // untouched.
            if (com.solvanor.android.app.BR.tab == variableId) {
                setTab((Tab) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setTab(@Nullable Tab Tab) {
        // Moves the change observer from the previous tab to the new one before storing it.
        updateRegistration(0, Tab);
        this.mTab = Tab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public Tab getTab() {
        return mTab;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTab((Tab) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTab(Tab Tab, int fieldId) {
        // Returning true tells the base class the change affects a view, so a rebind follows; any
        // property id not listed returns false and nothing is refreshed.
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.purchaseStatus: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.thumbnail: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under the lock the setters use, so a change arriving during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Tab Tab = mTab;
        PurchaseStatus vmPurchaseStatus = null;
        Bitmap vmThumbnail = null;
        String vmTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {
            updateRegistration(0, Tab);
            // Each mask is the field's own bit plus 0x1 (new tab) and 0x8 (full rebind). A
            // purchaseStatus notification sets 0x4: 0x4 & 0xd is nonzero, so the price is redrawn,
            // while 0x4 & 0xb and 0x4 & 0x9 are zero, so thumbnail and title stay as they are.
            if ((dirtyFlags & 0x9L) != 0 && Tab != null) {
                vmTitle = Tab.getTitle();
            }
            if ((dirtyFlags & 0xdL) != 0 && Tab != null) {
                vmPurchaseStatus = Tab.getPurchaseStatus();
            }
            if ((dirtyFlags & 0xbL) != 0 && Tab != null) {
                vmThumbnail = Tab.getThumbnail();
            }
        }
        // With a null tab the values stay null, and the adapters and setText receive null.
        if ((dirtyFlags & 0xbL) != 0) {
            com.solvanor.android.app.store.utils.BindingAdapters.setThumbnail(this.browseTabThumbnail, vmThumbnail);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.solvanor.android.app.store.utils.BindingAdapters.setDisplayPrice(this.mboundView3, Tab, vmPurchaseStatus);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.tabTitle.setText(vmTitle);
        }
    }
}
