/*
 * Binds the pre-call avatar layout to one observable model through a set of dirty bits. setVm and
 * the model's field changes set bits, and requestRebind schedules executeBindings. executeBindings
 * takes and clears the bits under the lock and updates only the views whose mask has a set bit.
 * Every view mask includes 0x1 and 0x10, so a new model or invalidateAll refreshes all views.
 * Registration slot 0 observes the model, which is how its property changes reach onFieldChange.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvanor.android.app.precall.utils.BindingAdapters;
import com.solvanor.android.app.precall.utils.ValueConverters;
import com.solvanor.android.app.precall.viewModels.VmPreCall;
import com.solvanor.android.widget.PathClippedImageView;

/**
 * The pre_call_avatar layout bound to a VmPreCall: the avatar, the callee's name and the ringing
 * status. Bits: 0x1 the model (or _all), 0x2 contact and conversation, 0x4 callee, 0x8 leaveReason
 * and ringingState, 0x10 invalidateAll.
 */
public class PreCallAvatarBinding extends ViewDataBinding {
    private final RelativeLayout mboundView0;
    public final PathClippedImageView preCallAvatarImage;
    public final TextView preCallCalleeText;
    public final TextView preCallStatusText;
    private VmPreCall mVm;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1;

    public PreCallAvatarBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed fields, which is only the model, in slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        // The avatar image goes through an instance adapter from the binding component, so a
        // component providing BindingAdapters must be supplied.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.preCallAvatarImage = (PathClippedImageView) bindings[1];
        this.preCallAvatarImage.setTag(null);
        this.preCallCalleeText = (TextView) bindings[2];
        this.preCallCalleeText.setTag(null);
        this.preCallStatusText = (TextView) bindings[3];
        this.preCallStatusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment is used rather than OR because the 0x10 bit alone already matches every
            // view mask.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == com.solvanor.android.app.BR.vm) {
            setVm((VmPreCall) variable);
            return true;
        }
        return false;
    }

    public void setVm(VmPreCall vm) {
        // Moves the observer in slot 0 to the new model and stops observing the old one.
        updateRegistration(0, vm);
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so changes reported for any other slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        long bit;
        switch (fieldId) {
            // _all means the whole model changed, so it takes 0x1, which refreshes every view;
            // contact and conversation share 0x2 because the avatar needs both.
            case com.solvanor.android.app.BR._all: bit = 0x1L; break;
            case com.solvanor.android.app.BR.contact:
            case com.solvanor.android.app.BR.conversation: bit = 0x2L; break;
            case com.solvanor.android.app.BR.callee: bit = 0x4L; break;
            case com.solvanor.android.app.BR.leaveReason:
            case com.solvanor.android.app.BR.ringingState: bit = 0x8L; break;
            default: return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VmPreCall vm = mVm;
        // Any pending bit re-registers slot 0, keeping the observer attached to the current mVm.
        if ((dirtyFlags & 0x1fL) != 0) {
            updateRegistration(0, vm);
        }
        // With a null model the views keep whatever they last showed.
        if (vm == null) {
            return;
        }
        // The mask 0x13 covers the model, contact or conversation, and invalidate, so a
        // ringingState change, which sets only 0x8, skips this download.
        if ((dirtyFlags & 0x13L) != 0) {
            this.mBindingComponent.getBindingAdapters().downloadAvatarImage(this.preCallAvatarImage, vm.getContact(), vm.getConversation());
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.preCallCalleeText.setText(vm.getCallee());
        }
        // The mask 0x19 covers leaveReason and ringingState, which share a bit because the status
        // text is derived from both.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setText(this.preCallStatusText, ValueConverters.convertRingingStateToResourceId(vm.getRingingState(), vm.getLeaveReason()));
        }
    }
}
