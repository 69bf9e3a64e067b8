/*
 * Binds a VmUnansweredCall to the landscape action buttons. The vm's EcsConfiguration goes to three
 * SymbolView buttons through BindingAdapters.bindEcsConfiguration, and vm.isVideoMessageAllowed()
 * shows or hides the LinearLayout at index 2. setVm, change reports from the vm and invalidateAll
 * each set a bit in mDirtyFlags: 0x1 for the whole vm, 0x2 for ecsConfiguration and 0x4 for a full
 * refresh. executeBindings takes and clears those bits under the object's lock and writes only the
 * views their masks select.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.solvanor.android.app.R;
import com.solvanor.android.app.calling.unansweredcall.VmUnansweredCall;
import com.solvanor.android.widget.SymbolView;

public class UnansweredCallActionsBindingLandImpl extends UnansweredCallActionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    
    private VmUnansweredCall mVm;

    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView2;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unanswered_call_buttons_container, 5);
    }

    /**
     * Collects six views by index. The casts below expect LinearLayouts at 0 and 2, SymbolViews at
     * 1, 3 and 4, and at 5 the GridLayout mapped through sViewsWithIds, so a layout that differs
     * fails with ClassCastException.
     */
    public UnansweredCallActionsBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

    }

    private UnansweredCallActionsBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 1
            , (GridLayout) bindings[5] 
            , (SymbolView) bindings[1] 
            , (SymbolView) bindings[4] 
            , (SymbolView) bindings[3] 
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.unansweredCallMessageButton.setTag(null);
        this.unansweredCallRetryButton.setTag(null);
        this.unansweredCallVimButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, folding any earlier bits into 0x4. Both masks in
        // executeBindings include 0x4, so the next pass rewrites every view.
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case com.solvanor.android.app.BR.vm :
                setVm((VmUnansweredCall) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    @Override
    public void setVm(VmUnansweredCall vm) {
        // Registers the vm in observer slot 0 before storing it, so its change reports reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, vm);
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public VmUnansweredCall getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((VmUnansweredCall) object, fieldId);
        }
        return false;
    }
    /**
     * _all sets 0x1, which refreshes both the visibility and the buttons. ecsConfiguration sets
     * only 0x2, which refreshes the buttons' configuration but not the visibility. Other ids
     * return false.
     */
    private boolean onChangeVm(VmUnansweredCall Vm, int fieldId) {
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.ecsConfiguration: {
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
        // Copies and clears the flags under the lock, so a change reported during this pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int vmVideoMessageAllowedVisibilityMboundView2 = 0;
        com.solvanor.android.config.ecs.EcsConfiguration vmEcsConfigurationForUnansweredCallMessageButtonAndUnansweredCallRetryButtonAndUnansweredCallVimButton = null;
        com.solvanor.android.app.calling.unansweredcall.VmUnansweredCall vm = mVm;
        boolean vmVideoMessageAllowed = false;

        // Example: after only an ecsConfiguration report, dirtyFlags is 0x2. Since 0x2 & 0x7 is
        // nonzero, the configuration is read and rebound; since 0x2 & 0x5 is zero, the visibility
        // is left as it was.
        if ((dirtyFlags & 0x7L) != 0) {
            updateRegistration(0, vm);

                // read vm != null ? vm.ecsConfiguration : null
                vmEcsConfigurationForUnansweredCallMessageButtonAndUnansweredCallRetryButtonAndUnansweredCallVimButton = ((vm) != null) ? vm.getEcsConfiguration() : null;
            if((dirtyFlags & 0x5L) != 0) {
                // read vm.videoMessageAllowed
                if (vm != null) {
                    // With a null vm this stays false, so the container below becomes GONE and all
                    // three buttons get a null configuration.
                    vmVideoMessageAllowed = vm.isVideoMessageAllowed();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(vmVideoMessageAllowed) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read vm.videoMessageAllowed ? View.VISIBLE : View.GONE
                vmVideoMessageAllowedVisibilityMboundView2 = ((vmVideoMessageAllowed) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView2.setVisibility(vmVideoMessageAllowedVisibilityMboundView2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.solvanor.android.util.databinding.BindingAdapters.bindEcsConfiguration(this.unansweredCallMessageButton, vmEcsConfigurationForUnansweredCallMessageButtonAndUnansweredCallRetryButtonAndUnansweredCallVimButton);
            com.solvanor.android.util.databinding.BindingAdapters.bindEcsConfiguration(this.unansweredCallRetryButton, vmEcsConfigurationForUnansweredCallMessageButtonAndUnansweredCallRetryButtonAndUnansweredCallVimButton);
            com.solvanor.android.util.databinding.BindingAdapters.bindEcsConfiguration(this.unansweredCallVimButton, vmEcsConfigurationForUnansweredCallMessageButtonAndUnansweredCallRetryButtonAndUnansweredCallVimButton);
        }
    }
}
