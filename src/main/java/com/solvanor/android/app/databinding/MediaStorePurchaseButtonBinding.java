/*
 * Binds one Tab's purchase state to a purchase button made of a symbol, a progress circle, a price
 * text and the button's background layout. setTab and Tab property notifications set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads the tab's purchase status and
 * passes it to four binding adapters together. The static inflate and bind methods build an
 * instance from the media_store_purchase_button layout, and MediaStoreTabDetailFragmentBinding
 * holds one as an included layout and drives it through setTab.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.solvanor.android.app.store.model.PurchaseStatus;
import com.solvanor.android.app.store.model.Tab;

public class MediaStorePurchaseButtonBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    public final com.solvanor.android.widget.SymbolView browseTabItemPurchaseSymbolView;
    @Nullable
    public final com.solvanor.android.widget.ProgressCircleView mediaStoreProgressIndicator;
    @Nullable
    public final android.widget.RelativeLayout mediaStorePurchaseButton;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private Tab mTab;

    // 0x1: tab, 0x2: tab.purchaseStatus, 0x4: rebind everything
    private  long mDirtyFlags = -1;
    
    public MediaStorePurchaseButtonBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the count of observed local fields; slot 0 is the Tab.
        super(bindingComponent, root, 1);
        // Four tagged views: index 0 is the root layout, 1 the symbol, 2 the progress indicator
        // and 3 the price text.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.browseTabItemPurchaseSymbolView = (com.solvanor.android.widget.SymbolView) bindings[1];
        this.browseTabItemPurchaseSymbolView.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mediaStoreProgressIndicator = (com.solvanor.android.widget.ProgressCircleView) bindings[2];
        this.mediaStoreProgressIndicator.setTag(null);
        this.mediaStorePurchaseButton = (android.widget.RelativeLayout) bindings[0];
        this.mediaStorePurchaseButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and the update mask below includes it, so the next
                // pass refreshes all four views.
                mDirtyFlags = 0x4L;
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
            if (com.solvanor.android.app.BR.tab == variableId) {
                setTab((Tab) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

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
        // A whole-object notification and a purchaseStatus change both lead to the same full
        // refresh, because executeBindings tests every bit with one mask; other property ids
        // return false and change nothing.
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.purchaseStatus: {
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
        // Flags are taken and zeroed under the lock the setters use, so a change arriving mid-pass
        // sets new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Tab Tab = mTab;
        PurchaseStatus vmPurchaseStatus = null;

        // 0x7 covers all three bits, so any dirty state re-reads the status; with a null tab the
        // status stays null and each adapter receives null.
        if ((dirtyFlags & 0x7L) != 0) {
            updateRegistration(0, Tab);
            if (Tab != null) {
                vmPurchaseStatus = Tab.getPurchaseStatus();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The four adapters run together and receive the same status value, so symbol, price,
            // progress circle and background are updated from one reading.
            com.solvanor.android.app.store.utils.BindingAdapters.setPurchaseStatus(this.browseTabItemPurchaseSymbolView, vmPurchaseStatus);
            com.solvanor.android.app.store.utils.BindingAdapters.setDisplayPrice(this.mboundView3, Tab, vmPurchaseStatus);
            com.solvanor.android.app.store.utils.BindingAdapters.setPurchaseStatus(this.mediaStoreProgressIndicator, vmPurchaseStatus);
            com.solvanor.android.app.store.utils.BindingAdapters.setPurchaseButtonBackground(this.mediaStorePurchaseButton, vmPurchaseStatus);
        }
    }
    @NonNull
    public static MediaStorePurchaseButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaStorePurchaseButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for it, attaching the view to
        // root only when attachToRoot is true.
        return (MediaStorePurchaseButtonBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solvanor.android.app.R.layout.media_store_purchase_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MediaStorePurchaseButtonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaStorePurchaseButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with no parent means layout parameters declared on the root view are not
        // applied until it is added to a parent.
        return bind(inflater.inflate(com.solvanor.android.app.R.layout.media_store_purchase_button, null, false), bindingComponent);
    }
    @NonNull
    public static MediaStorePurchaseButtonBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaStorePurchaseButtonBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view from any other layout, or with no
        // tag, fails here with a RuntimeException instead of being mapped wrongly.
        if (!"layout/media_store_purchase_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MediaStorePurchaseButtonBinding(bindingComponent, view);
    }
}
