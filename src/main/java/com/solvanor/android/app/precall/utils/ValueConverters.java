/*
 * Static converters from pre-call state values to string resource ids and flags for the bindings,
 * using zero from BindingAdapters as "no message".
 */
package com.solvanor.android.app.precall.utils;

import com.solvanor.android.app.R;
import com.solvanor.android.app.precall.models.PreCall;
import com.solvanor.android.calling.CameraFacing;

public class ValueConverters {
    /**
     * ringingState must be non-null, since a switch on an enum dereferences it. SILENT takes its
     * text from the leave reason; any other state falls through to zero.
     */
    public static int convertRingingStateToResourceId(PreCall.RingingState ringingState, PreCall.LeaveReason leaveReason) {
        switch (ringingState) {
            case CONNECTING:
                return R.string.message_generic_connecting;
            case RINGING_IN:
                return R.string.message_generic_ringing;
            case RINGING_OUT:
                return R.string.message_calling;
            case RECORDING:
                return R.string.message_recording_voice_message;
            case SILENT:
                return leaveReason.getStatusMessageId();
        }

        return BindingAdapters.VIEW_INVISIBLE_RESOURCE_ID;
    }

    public static boolean convertRingingStateToBoolean(PreCall.RingingState ringingState) {
        // NONE is passed so SILENT resolves to NONE's message id; the result is true when the
        // state has a message.
        final int message = convertRingingStateToResourceId(ringingState, PreCall.LeaveReason.NONE);
        return (message != BindingAdapters.VIEW_INVISIBLE_RESOURCE_ID);
    }

    public static int convertCameraFacingToResourceId(CameraFacing cameraFacing) {
        return (cameraFacing == CameraFacing.NONE) ? R.string.acc_turn_video_on : R.string.acc_video_call_options;
    }

    public static int convertCallStateToResourceId(boolean isDialog, boolean isVideoCall, boolean isConnecting) {
        int id;
        // isDialog picks one-to-one wording split by video or audio; group wording ignores
        // isVideoCall. In both, isConnecting selects outgoing over incoming.
        if (isDialog) {
            if (isConnecting) {
                id = isVideoCall ? R.string.acc_outgoing_video_call_screen
                        : R.string.acc_outgoing_audio_call_screen;
            } else {
                id = isVideoCall ? R.string.acc_incoming_video_call_screen
                        : R.string.acc_incoming_audio_call_screen;
            }
        } else {
            id = isConnecting ? R.string.acc_outgoing_group_call_screen
                    : R.string.acc_incoming_group_call_screen;
        }
        return id;
    }

    public static int convertMuteStateToResourceId(boolean isMuted) {
        // The label names the action the button would perform, so a muted call reads as unmute.
        return isMuted ? R.string.acc_unmute_button : R.string.acc_mute_button;
    }
}
