/*
 * Binds the pre-call video controls layout to one observable model using the same dirty-bit scheme
 * as the other pre-call bindings. Property changes and setVm set bits, and executeBindings clears
 * them under the lock and refreshes only the matching buttons. Masks 0x13, 0x15 and 0x19 each
 * include the model bit 0x1 and the invalidate bit 0x10. A new model or invalidateAll therefore
 * refreshes all three groups. Four more views that have ids but no expressions are still found and
 * handed to the parent.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solvanor.android.app.R;
import com.solvanor.android.app.precall.utils.BindingAdapters;
import com.solvanor.android.app.precall.utils.ValueConverters;
import com.solvanor.android.app.precall.viewModels.VmPreCall;
import com.solvanor.android.widget.SymbolView;

/**
 * The pre_call_video_controls layout bound to a VmPreCall: video and mute selection, the mute
 * button's description, the cameras and the audio routes. Bits: 0x1 the model (or _all),
 * 0x2 isVideoCall, 0x4 isMuted, 0x8 audioRoute and possibleAudioRoutes, 0x10 invalidateAll.
 */
public class PreCallVideoControlsBindingImpl extends PreCallVideoControlsBinding {
    /**
     * Maps views that have ids but no binding expressions to their slots 4 to 7 in the bindings
     * array, so mapBindings still locates them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.call_control_more, 4);
        sViewsWithIds.put(R.id.call_control_dialpad, 5);
        sViewsWithIds.put(R.id.call_end_button, 6);
        sViewsWithIds.put(R.id.filter_button, 7);
    }

    private VmPreCall mVm;
    private long mDirtyFlags = -1;

    public PreCallVideoControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The bindings array holds 8 slots: 0 to 3 for bound views and 4 to 7 for the id-only
        // views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PreCallVideoControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order, so moving
        // a slot means changing both the map above and this list.
        super(bindingComponent, root, 1
            , (SymbolView) bindings[3]
            , (SymbolView) bindings[5]
            , (SymbolView) bindings[4]
            , (SymbolView) bindings[2]
            , (SymbolView) bindings[1]
            , (SymbolView) bindings[6]
            , (LinearLayout) bindings[0]
            , (SymbolView) bindings[7]
            );
        // Only the views with expressions have their binding tags cleared; slots 4 to 7 keep their
        // plain ids.
        this.callControlAudioRouting.setTag(null);
        this.callControlMute.setTag(null);
        this.callControlVideo.setTag(null);
        this.controlButtonsContainer.setTag(null);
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

    @Override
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
        if (localFieldId != 0) {
            return false;
        }
        long bit;
        switch (fieldId) {
            // _all means the whole model changed, so it takes 0x1, which refreshes all three
            // groups.
            case com.solvanor.android.app.BR._all: bit = 0x1L; break;
            case com.solvanor.android.app.BR.isVideoCall: bit = 0x2L; break;
            case com.solvanor.android.app.BR.isMuted: bit = 0x4L; break;
            case com.solvanor.android.app.BR.audioRoute:
            // audioRoute and possibleAudioRoutes share a bit because the routing adapter takes
            // both.
            case com.solvanor.android.app.BR.possibleAudioRoutes: bit = 0x8L; break;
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
        // Any pending bit re-registers slot 0 so that the observer follows the current mVm.
        if ((dirtyFlags & 0x1fL) != 0) {
            updateRegistration(0, vm);
        }
        // With a null model the buttons keep whatever they last showed.
        if (vm == null) {
            return;
        }
        // The mask 0x13 covers the model, isVideoCall and invalidate, and it sets both the video
        // button's selection and its camera availability.
        if ((dirtyFlags & 0x13L) != 0) {
            BindingAdapters.setSelected(this.callControlVideo, vm.getIsVideoCall());
            BindingAdapters.setCameraEnabled(this.callControlVideo, vm.getPossibleCameraFacing());
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The mask 0x15 also decides whether mute is enabled, so an isMuted change with the
            // call on hold gives a button that is selected but disabled.
            this.callControlMute.setEnabled(!vm.isOnHold() && !vm.isRecordingVoiceMessage());
            BindingAdapters.setSelected(this.callControlMute, vm.getIsMuted());
            BindingAdapters.setContentDescription(this.callControlMute, ValueConverters.convertMuteStateToResourceId(vm.getIsMuted()));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setAudioRouteState(this.callControlAudioRouting, vm.getAudioRoute(), vm.getPossibleAudioRoutes(), true);
        }
    }
}
