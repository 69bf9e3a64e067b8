/*
 * Binds a VmUnansweredCall to the full unanswered-call screen. The screen includes the actions and
 * avatar layouts as child bindings and holds a ViewStub for a message popup. The screen itself
 * watches only whole-vm changes: when the vm is set or replaced, executeBindings hands it to both
 * children, whose own setVm registers them for the finer field changes. Invalidation and pending
 * checks fan out to both children. Each pass flushes both children and, when one is present, the
 * popup's binding.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvanor.android.app.calling.unansweredcall.VmUnansweredCall;
import com.solvanor.android.widget.SymbolView;

public class UnansweredCallBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Registers the avatar layout with indexes 2 and 4, and the actions layout with indexes 1
        // and 3. The constructor casts bindings 4 and 3 to those child bindings, so these numbers
        // and the casts must change together.
        sIncludes.setIncludes(2, new String[] {"unanswered_call_avatar"},
                        new int[] {4},
                        new int[] {com.solvanor.android.app.R.layout.unanswered_call_avatar});
        sIncludes.setIncludes(1, new String[] {"unanswered_call_actions"},
                        new int[] {3},
                        new int[] {com.solvanor.android.app.R.layout.unanswered_call_actions});
        // The cancel symbol and the message popup's ViewStub are found by id and placed at indexes
        // 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solvanor.android.app.R.id.unanswered_call_cancel, 5);
        sViewsWithIds.put(com.solvanor.android.app.R.id.unanswered_call_message_popup, 6);
    }


    private VmUnansweredCall mVm;

    private long mDirtyFlags = -1L;

    private final RelativeLayout mboundView0;
    private final RelativeLayout mboundView2;
    public final UnansweredCallActionsBinding unansweredCallButtons;
    public final LinearLayout unansweredCallButtonsContainer;
    public final UnansweredCallAvatarBinding unansweredCallCallAvatar;
    public final SymbolView unansweredCallCancel;
    public final ViewStubProxy unansweredCallMessagePopup;

    public UnansweredCallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // Seven slots cover indexes 0 through 6, all of which are used below.
        final Object[] bindings =
            mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.unansweredCallButtons = (UnansweredCallActionsBinding) bindings[3];
        this.unansweredCallButtonsContainer = (LinearLayout) bindings[1];
        this.unansweredCallButtonsContainer.setTag(null);
        this.unansweredCallCallAvatar = (UnansweredCallAvatarBinding) bindings[4];
        this.unansweredCallCancel = (SymbolView) bindings[5];
        // The popup starts as a ViewStub wrapped in a ViewStubProxy. Its binding is reached later through
        // unansweredCallMessagePopup.getBinding(), which executeBindings checks for null.
        this.unansweredCallMessagePopup = new ViewStubProxy((ViewStub) bindings[6]);
        this.unansweredCallMessagePopup.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 and also invalidates both children, so all three bindings rewrite every
                // view on their next passes.
                mDirtyFlags = 0x2L;
        }
        unansweredCallButtons.invalidateAll();
        unansweredCallCallAvatar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or either child has dirty bits; the popup is not checked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (unansweredCallButtons.hasPendingBindings()) {
            return true;
        }
        if (unansweredCallCallAvatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case com.solvanor.android.app.BR.vm :
                setVm((com.solvanor.android.app.calling.unansweredcall.VmUnansweredCall) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setVm(VmUnansweredCall vm) {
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
    private boolean onChangeVm(VmUnansweredCall Vm, int fieldId) {
        // Only _all is counted here. Finer field reports are handled by the children, which
        // register the same vm in their own setVm.
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.solvanor.android.app.calling.unansweredcall.VmUnansweredCall vm = mVm;

        // Bit 0x1 (a new vm or _all) or bit 0x2 (a full refresh) passes the vm on. Each
        // child's setVm sets its own 0x1 bit, and every mask in both children includes 0x1, so
        // both children rebind everything that depends on the vm.
        if ((dirtyFlags & 0x3L) != 0) {
            updateRegistration(0, vm);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.unansweredCallButtons.setVm(vm);
                this.unansweredCallCallAvatar.setVm(vm);
        }
        // Children are flushed on every pass, after setVm, so a new vm and any changes the
        // children noted on their own are written in this same pass.
        unansweredCallButtons.executePendingBindings();
        unansweredCallCallAvatar.executePendingBindings();
        // While getBinding() returns null there is no popup binding to flush.
        if (this.unansweredCallMessagePopup.getBinding() != null) {
            this.unansweredCallMessagePopup.getBinding().executePendingBindings();
        }
    }

    public static UnansweredCallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static UnansweredCallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UnansweredCallBinding) android.databinding.DataBindingUtil.inflate(inflater, com.solvanor.android.app.R.layout.unanswered_call, root, attachToRoot, bindingComponent);
    }
    public static UnansweredCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static UnansweredCallBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.solvanor.android.app.R.layout.unanswered_call, null, false), bindingComponent);
    }

    public static UnansweredCallBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static UnansweredCallBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/unanswered_call_0". Any other tag throws a
        // RuntimeException that names the tag found.
        if (!"layout/unanswered_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UnansweredCallBinding(bindingComponent, view);
    }
}
