/*
 * Binds a VmPreCall model to the pre_call_audio layout. The layout's root RelativeLayout holds two
 * included layouts: the avatar binding inside mboundView2 and the audio controls binding inside
 * callControlsContainer. setVm registers the model and marks it dirty, and model change
 * notifications set further bits through onFieldChange. executeBindings reads those bits to pick
 * what to refresh: it hands the model to both child bindings when the model itself changed,
 * applies the leave reason to the root view, and then runs the children's pending bindings so the
 * whole tree updates in one pass.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvanor.android.app.precall.viewModels.VmPreCall;

public class PreCallAudioBinding extends ViewDataBinding {

    /**
     * Maps each parent slot to the included layouts placed inside it; it is filled in the static
     * block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final PreCallAudioControlsBinding callControls;
    public final LinearLayout callControlsContainer;
    private VmPreCall mVm;
    /**
     * Bit 0x1 means the model was replaced or reported _all, 0x2 means leaveReason changed, and
     * 0x4 means invalidateAll. Starting at -1 sets every bit until the constructor's invalidateAll
     * replaces it with 0x4.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView2;
    private final RelativeLayout mboundView0;
    public final PreCallAvatarBinding preCallAvatar;

    public PreCallAudioBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slots 0 to 2 are this layout's own views and slots 3 and 4 are the included bindings, as
        // arranged by sIncludes, so each cast below depends on that position.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.callControls = (PreCallAudioControlsBinding) bindings[3];
        this.callControlsContainer = (LinearLayout) bindings[1];
        this.callControlsContainer.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.preCallAvatar = (PreCallAvatarBinding) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                    // Assigning rather than OR-ing is enough, because 0x4 alone passes every mask
                    // checked in executeBindings.
                    mDirtyFlags = 0x4L;
        }
        callControls.invalidateAll();
        preCallAvatar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if this binding or either included binding still has dirty state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (callControls.hasPendingBindings()) {
            return true;
        }
        if (preCallAvatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Only the vm variable is accepted; any other id returns false so the caller knows it
            // was not handled.
            case com.solvanor.android.app.BR.vm :
                setVm((VmPreCall) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setVm(VmPreCall Vm) {
        // Registering under local field 0 is what routes the model's change notifications to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public VmPreCall getVm() {
        return mVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((VmPreCall) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(VmPreCall Vm, int fieldId) {
        switch (fieldId) {
            // _all is treated like replacing the model, while leaveReason gets its own bit so
            // that only the leave-reason binding reruns.
            case com.solvanor.android.app.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.leaveReason: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes reported during the rest
            // of this pass mark a new rebind instead of being lost.
            mDirtyFlags = 0;
        }
        com.solvanor.android.app.precall.models.PreCall.LeaveReason leaveReason = null;
        com.solvanor.android.util.accessibility.AccessibilityUtil accessibilityUtil = null;
        com.solvanor.android.app.precall.viewModels.VmPreCall vm = mVm;

        // Example: a leaveReason change leaves dirtyFlags at 0x2. That passes this 0x7 check but
        // fails the 0x5 check below, so the leave reason is refreshed without handing the model to
        // the child bindings again.
        if ((dirtyFlags & 0x7L) != 0) {
            updateRegistration(0, vm);

            // With a null model, both values stay null and are still passed to setLeaveReason.
            if (vm != null) {
                // read vm.leaveReason
                leaveReason = vm.getLeaveReason();
                // read vm.accessibilityUtil
                accessibilityUtil = vm.getAccessibilityUtil();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                    // read vm
            callControls.setVm(vm);
            preCallAvatar.setVm(vm);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.solvanor.android.app.precall.utils.BindingAdapters.setLeaveReason(this.mboundView0, accessibilityUtil, leaveReason);
        }
        // This runs after the setVm calls above, so the included views reflect the model in the
        // same pass.
        callControls.executePendingBindings();
        preCallAvatar.executePendingBindings();
    }
    public static PreCallAudioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PreCallAudioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PreCallAudioBinding)android.databinding.DataBindingUtil.inflate(inflater, com.solvanor.android.app.R.layout.pre_call_audio, root, attachToRoot, bindingComponent);
    }
    public static PreCallAudioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PreCallAudioBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check applies here
        // too.
        return bind(inflater.inflate(com.solvanor.android.app.R.layout.pre_call_audio, null, false), bindingComponent);
    }
    public static PreCallAudioBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PreCallAudioBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's root tag string is accepted; any other tag,
        // including null, throws.
        if (!"layout/pre_call_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PreCallAudioBinding(bindingComponent, view);
    }
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include in slot 2 fills slot 4 with the avatar layout, and the include in slot 1
        // fills slot 3 with the audio controls layout.
        sIncludes.setIncludes(2, new String[] {"pre_call_avatar"},
            new int[] {4},
            new int[] {com.solvanor.android.app.R.layout.pre_call_avatar});
        sIncludes.setIncludes(1, new String[] {"pre_call_audio_controls"},
            new int[] {3},
            new int[] {com.solvanor.android.app.R.layout.pre_call_audio_controls});
        sViewsWithIds = null;
    }
}
