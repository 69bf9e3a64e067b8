/*
 * Concrete binding for the pre_call_audio_controls layout that keeps the mute, audio routing,
 * video, add and more buttons in step with a VmPreCall. setVm and the model's change notifications
 * each set a bit in mDirtyFlags. executeBindings turns those bits into targeted refreshes: each
 * group of model reads and view updates runs only when a bit that feeds it is set. Hold state and
 * voice-message recording together decide whether mute is enabled, while hold state alone enables
 * audio routing.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvanor.android.app.R;
import com.solvanor.android.app.precall.utils.BindingAdapters;
import com.solvanor.android.app.precall.utils.ValueConverters;
import com.solvanor.android.app.precall.viewModels.VmPreCall;
import com.solvanor.android.audio.AudioRoute;
import com.solvanor.android.calling.CameraFacing;
import com.solvanor.android.widget.SymbolView;

import java.util.EnumSet;

public class PreCallAudioControlsBindingImpl extends PreCallAudioControlsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private VmPreCall mVm;
    /**
     * Bits: 0x1 means the model was replaced or reported _all; 0x2 is isVideoCall, 0x4 is isMuted,
     * 0x8 is audioRoute, 0x10 is possibleAudioRoutes, and 0x20 is invalidateAll. 0x40 and 0x80 are
     * only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    public PreCallAudioControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: slot 0 is the root, slots 1 to 5 are the views whose tags are cleared
        // below, and slots 6 to 10 are the views listed by id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11 , sIncludes, sViewsWithIds));
    }
    private PreCallAudioControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // filterButton is passed as null because no slot is cast to it.
        super(bindingComponent, root, 1
            , (SymbolView) bindings[4]
            , (SymbolView) bindings[3]
            , (TextView) bindings[7]
            , (SymbolView) bindings[9]
            , (TextView) bindings[8]
            , (SymbolView) bindings[5]
            , (SymbolView) bindings[2]
            , (SymbolView) bindings[1]
            , (SymbolView) bindings[10]
            , (View) bindings[6]
            , null
            );
        this.callControlAdd.setTag(null);
        this.callControlAudioRouting.setTag(null);
        this.callControlMore.setTag(null);
        this.callControlMute.setTag(null);
        this.callControlVideo.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                    // 0x20 alone passes every outer mask in executeBindings, and it is the only
                    // bit that resets the add and more buttons.
                    mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Only the vm variable sets the model; any other id returns false.
            case com.solvanor.android.app.BR.vm :
                setVm((VmPreCall) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setVm(VmPreCall Vm) {
        // Registering under local field 0 routes the model's change notifications through
        // onFieldChange into onChangeVm.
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
        // _all sets the same bit as replacing the model; each other listed id sets only the
        // bit for the views it feeds.
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.audioRoute: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.isMuted: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.isVideoCall: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.possibleAudioRoutes: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Copying and clearing under the lock lets changes reported during the rest of this
            // pass queue a new rebind.
            mDirtyFlags = 0;
        }
        boolean vmIsMuted = false;
        boolean vmIsOnHold = false;
        EnumSet<AudioRoute> vmPossibleAudioRoutes = null;
        boolean vmMuteEnabled = false;
        boolean vmIsVideoCall = false;
        AudioRoute vmAudioRoute = null;
        VmPreCall vm = mVm;
        EnumSet<CameraFacing> vmPossibleCameraFacing = null;
        boolean vmIsRecordingVoiceMessage = false;
        boolean vmNotOnHold = false;
        boolean vmNotRecordingVoiceMessage = false;
        int vmIsMutedResourceId = 0;

        if ((dirtyFlags & 0x3fL) != 0) {
            updateRegistration(0, vm);

            // Example: an isMuted change leaves 0x4. That passes 0x25 here, so mute's selection and
            // description refresh. It fails 0x21, so enabled states and camera availability are
            // left as they are.
            if ((dirtyFlags & 0x25L) != 0) {
                if (vm != null) {
                    // read vm.isMuted
                    vmIsMuted = vm.getIsMuted();
                }
                // This runs even with a null model, converting the default false.
                vmIsMutedResourceId = ValueConverters.convertMuteStateToResourceId(vmIsMuted);
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (vm != null) {
                    // read vm.isOnHold
                    vmIsOnHold = vm.isOnHold();
                    // read vm.possibleCameraFacing
                    vmPossibleCameraFacing = vm.getPossibleCameraFacing();
                }
                vmNotOnHold = !vmIsOnHold;
                // the recording state is only needed when the call is not on hold
                if (vmNotOnHold) {
                    // 0x80 exists only in this local copy and gates the recording read below.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // The route and its possible values are read together because the routing button
            // update takes both.
            if ((dirtyFlags & 0x39L) != 0 && vm != null) {
                // read vm.possibleAudioRoutes
                vmPossibleAudioRoutes = vm.getPossibleAudioRoutes();
                // read vm.audioRoute
                vmAudioRoute = vm.getAudioRoute();
            }
            if ((dirtyFlags & 0x23L) != 0 && vm != null) {
                // read vm.isVideoCall
                vmIsVideoCall = vm.getIsVideoCall();
            }
        }
        // Example: a call that is not on hold and not recording gives vmMuteEnabled true, while a
        // call on hold skips the recording read and gives false.
        if ((dirtyFlags & 0x80L) != 0) {
            if (vm != null) {
                // read vm.isRecordingVoiceMessage
                vmIsRecordingVoiceMessage = vm.isRecordingVoiceMessage();
            }
            vmNotRecordingVoiceMessage = !vmIsRecordingVoiceMessage;
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // mute is enabled only when not on hold and not recording a voice message
            vmMuteEnabled = vmNotOnHold ? vmNotRecordingVoiceMessage : false;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only invalidateAll sets 0x20, so add and more are deselected at setup or on a full
            // invalidation, never on model changes.
            BindingAdapters.setSelected(this.callControlAdd, false);
            BindingAdapters.setSelected(this.callControlMore, false);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.callControlAudioRouting.setEnabled(vmNotOnHold);
            this.callControlMute.setEnabled(vmMuteEnabled);
            // The possible camera facings are read only in the 0x21 group, so camera enablement
            // refreshes only on model replacement, _all or invalidateAll.
            BindingAdapters.setCameraEnabled(this.callControlVideo, vmPossibleCameraFacing);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            BindingAdapters.setAudioRouteState(this.callControlAudioRouting, vmAudioRoute, vmPossibleAudioRoutes, false);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            BindingAdapters.setSelected(this.callControlMute, vmIsMuted);
            BindingAdapters.setContentDescription(this.callControlMute, vmIsMutedResourceId);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            BindingAdapters.setSelected(this.callControlVideo, vmIsVideoCall);
        }
    }

    static {
        sIncludes = null;
        // mapBindings is given these ids so that the views land in slots 6 to 10, which the
        // constructor casts to the matching fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.control_buttons_container, 6);
        sViewsWithIds.put(R.id.call_control_audio_routing_label, 7);
        sViewsWithIds.put(R.id.call_control_label_add, 8);
        sViewsWithIds.put(R.id.call_control_dialpad, 9);
        sViewsWithIds.put(R.id.call_end_button, 10);
    }
}
