/*
 * Binds a VmMediaStoreBrowse to the fragment layout. Its tab list and tabs drive the empty view's
 * visibility, the state text and the progress circle, and the view model itself feeds the
 * RecyclerView's tab items, all through BindingAdapters. setVm and the change callbacks only set
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings later snapshots and
 * clears those bits, re-registers the observed objects in slots 1 to 3, and runs only the adapters
 * whose masks match.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solvanor.android.app.store.viewModels.VmMediaStoreBrowse;

/**
 * An implementation of {@link MediaStoreBrowseTabFragmentBinding}
 * that knows how to bind properties of the View models to References in the LayoutView.
 */
public class MediaStoreBrowseTabFragmentBindingImpl extends MediaStoreBrowseTabFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private VmMediaStoreBrowse mVm;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x10 before
     * any bind runs.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    public MediaStoreBrowseTabFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 because the private constructor reads indices 0 to 4: the root frame and the four
        // public views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MediaStoreBrowseTabFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, ids 0 to 3, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.LinearLayout) bindings[1]
                , (com.solvanor.android.widget.ProgressCircleView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.support.v7.widget.RecyclerView) bindings[4]
        );
        this.emptyView.setTag(null);
        this.emptyViewProgressIndicator.setTag(null);
        this.emptyViewText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabsRecyclerview.setTag(null);
        setRootTag(root);
        // 0x10 passes every mask in executeBindings (0x1e, 0x1a, 0x18), so the first pass runs
        // every adapter even if no vm has been set, in which case they receive nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
            // Only vm is accepted and routed to setVm; any other id, including viewModelBrowse
            // which the Sw530dp class accepts, returns false.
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
        // Slot 3 now follows the new view model. Bit 0x8 passes all three masks in
        // executeBindings, so replacing vm reruns every adapter.
        updateRegistration(3, Vm);
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public VmMediaStoreBrowse getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 1 holds tabList, 2 holds tabs, 3
        // holds vm.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBro((com.solvanor.android.app.store.viewModels.VmMediaStoreBrowse) object, fieldId);
            case 1:
                return onChangeTabListVm((com.solvanor.android.app.store.model.TabList) object, fieldId);
            case 2:
                return onChangeTabsVm((android.databinding.ObservableList<com.solvanor.android.app.store.model.Tab>) object, fieldId);
            case 3:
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

    private boolean onChangeTabListVm(com.solvanor.android.app.store.model.TabList TabListVm, int fieldId) {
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

    private boolean onChangeTabsVm(android.databinding.ObservableList<com.solvanor.android.app.store.model.Tab> TabsVm, int fieldId) {
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * _all marks the whole vm dirty, while tabList and tabs set the tabList bit 0x2 and the tabs bit
     * 0x4. Example: 0x2 matches masks 0x1e and 0x1a, so the empty view, state text and progress
     * circle rebind but setTabItems does not; 0x4 matches only 0x1e.
     */
    private boolean onChangeVm(VmMediaStoreBrowse Vm, int fieldId) {
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.tabList: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.tabs: {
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
            // Copying and clearing under the lock means changes arriving during this pass set
            // fresh bits rather than being wiped by it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solvanor.android.app.store.model.TabList tabListVm = null;
        android.databinding.ObservableList<com.solvanor.android.app.store.model.Tab> tabsVm = null;
        com.solvanor.android.app.store.viewModels.VmMediaStoreBrowse vm = mVm;

        // 0x1e covers tabList, tabs, vm and invalidate-all; bit 0x1 alone skips every step.
        if ((dirtyFlags & 0x1eL) != 0) {


            updateRegistration(3, vm);


            if (vm != null) {
                // read Vm.tabList
                tabListVm = vm.getTabList();
                // read Vm.tabs
                tabsVm = vm.getTabs();
            }


            // Registering on each pass keeps slots 1 and 2 tied to whatever objects vm returns
            // now, so a replaced list is the one observed.
            updateRegistration(1, tabListVm);


            updateRegistration(2, tabsVm);
        }

        if ((dirtyFlags & 0x1eL) != 0) {

            com.solvanor.android.app.store.utils.BindingAdapters.setEmptyViewVisibility(this.emptyView, tabListVm, tabsVm);
            com.solvanor.android.app.store.utils.BindingAdapters.setStateText(this.emptyViewText, tabListVm, tabsVm);
        }
        // 0x1a leaves out the tabs bit 0x4; this adapter is passed only tabListVm.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.solvanor.android.app.store.utils.BindingAdapters.setProgressCircleVisibility(this.emptyViewProgressIndicator, tabListVm);
        }
        // 0x18 is vm or invalidate-all only; setTabItems takes the whole vm, so tabList or tabs
        // changes alone do not reach it.
        if ((dirtyFlags & 0x18L) != 0) {

            com.solvanor.android.app.store.utils.BindingAdapters.setTabItems(this.tabsRecyclerview, vm);
        }
    }

    //flag mapping
    //flag 0 (0x1L): viewModelBrowse
    //flag 1 (0x2L): vm.tabList
    //flag 2 (0x4L): vm.tabs
    //flag 3 (0x8L): vm
    //flag 4 (0x10L): null (invalidate all)
    // end
}
