/*
 * Binds a VmMediaStoreBrowse to a layout whose root is the tabs RecyclerView alone, feeding it
 * through BindingAdapters.setTabItems. The three empty-state fields of the base type are null
 * here. setVm and vm field changes set bits in mDirtyFlags under a lock. executeBindings snapshots
 * and clears those bits, and it rebinds the list when the vm bit or the invalidate-all bit is set.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.solvanor.android.app.store.viewModels.VmMediaStoreBrowse;

/**
 * An implementation of {@link MediaStoreBrowseTabFragmentBinding}
 * that knows how to bind properties of the View models to References in the LayoutView.
 */
public class MediaStoreBrowseTabFragmentBindingSw530dpImpl extends MediaStoreBrowseTabFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private VmMediaStoreBrowse mVm;
    /**
     * Replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MediaStoreBrowseTabFragmentBindingSw530dpImpl(DataBindingComponent bindingComponent, View root) {
        // One binding slot: the root view itself is the RecyclerView at bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private MediaStoreBrowseTabFragmentBindingSw530dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes null for emptyView, emptyViewProgressIndicator and emptyViewText, so code holding
        // the base type must check them before use; 2 observable slots, ids 0 and 1.
        super(bindingComponent, root, 2
                , null
                , null
                , null
                , (android.support.v7.widget.RecyclerView) bindings[0]
        );
        this.tabsRecyclerview.setTag(null);
        setRootTag(root);
        // 0x4 passes the 0x6 mask, so setTabItems runs on the first pass even with vm still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // viewModelBrowse is accepted and returns true, but its value is dropped;
            // MediaStoreBrowseTabFragmentBindingImpl rejects it.
            case com.solvanor.android.app.BR.viewModelBrowse:
                // accepted, but not bound by this layout
                variableSet = true;
                break;
            case com.solvanor.android.app.BR.vm:
                setVm((com.solvanor.android.app.store.viewModels.VmMediaStoreBrowse) variable);

                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModelBrowse(VmMediaStoreBrowse ViewModelBrowse) {
        // not bound by this layout
    }

    public VmMediaStoreBrowse getViewModelBrowse() {
        return null;
    }

    @Override
    public void setVm(VmMediaStoreBrowse Vm) {
        // Here vm uses slot 1, not 3 as in MediaStoreBrowseTabFragmentBindingImpl, and dirties bit
        // 0x2.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public VmMediaStoreBrowse getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBro((com.solvanor.android.app.store.viewModels.VmMediaStoreBrowse) object, fieldId);
            case 1:
                return onChangeVm((com.solvanor.android.app.store.viewModels.VmMediaStoreBrowse) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBro(com.solvanor.android.app.store.viewModels.VmMediaStoreBrowse ViewModelBrowse, int fieldId) {
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only _all sets a bit; other field ids on vm, such as the tabList and tabs that
     * MediaStoreBrowseTabFragmentBindingImpl handles, return false here.
     */
    private boolean onChangeVm(VmMediaStoreBrowse Vm, int fieldId) {
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized (this) {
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
        synchronized (this) {
            // Copy and clear under the lock so bits set during the pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solvanor.android.app.store.viewModels.VmMediaStoreBrowse vm = mVm;

        // 0x6 is the vm bit or invalidate-all; bit 0x1 alone leads to no work.
        if ((dirtyFlags & 0x6L) != 0) {


            updateRegistration(1, vm);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            com.solvanor.android.app.store.utils.BindingAdapters.setTabItems(this.tabsRecyclerview, vm);
        }
    }

    //flag mapping
    //flag 0 (0x1L): viewModelBrowse
    //flag 1 (0x2L): vm
    //flag 2 (0x4L): null (invalidate all)
    // end
}
