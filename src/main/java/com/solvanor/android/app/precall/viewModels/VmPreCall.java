/*
 * Keeps the pre-call's display values in fields, and its notifying setters report each change to
 * data binding through the matching BR id. The callee name and the contact are derived from the
 * Properties and Conversation that the state supplies, so setting either one recomputes the
 * callee. Cameras and audio routes are not stored; they are read from PackageManager and
 * AudioManager on each call. onCallStart and onPreCallEnd set their flags and call notifyChange,
 * which refreshes every bound value at once.
 */
package com.solvanor.android.app.precall.viewModels;

import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.BaseObservable;
import android.media.AudioManager;

import com.solvanor.Contact;
import com.solvanor.Conversation;
import com.solvanor.android.app.BR;
import com.solvanor.android.app.precall.models.PreCall;
import com.solvanor.android.app.precall.models.Properties;
import com.solvanor.android.audio.AudioRoute;
import com.solvanor.android.calling.CameraFacing;
import com.solvanor.android.gen.ParticipantListener;
import com.solvanor.android.util.accessibility.AccessibilityUtil;

import java.util.EnumSet;

/**
 * What the pre-call screens show of one pre-call state: who calls, whether it rings, connects or
 * ended and why, and the call's audio and video options. The state sets it; the bindings observe it.
 */
public class VmPreCall extends BaseObservable {
    /**
     * The state this view model belongs to; getType is answered by it.
     */
    private final AbstractPreCallState state;
    private final PreCallDependencies dependencies;
    private final AccessibilityUtil accessibilityUtil = new AccessibilityUtil();
    /**
     * Both stay null until the state sets them, and each getter below allows for that.
     */
    private Properties properties;
    private Conversation conversation;
    private String callee;
    private PreCall.RingingState ringingState = PreCall.RingingState.SILENT;
    private PreCall.LeaveReason leaveReason = PreCall.LeaveReason.NONE;
    private boolean isMuted;
    private boolean isVideoCall;
    private boolean isConnecting;
    private boolean canRing;
    private boolean isIncomingCallOptionVisible;
    private boolean callStarted;
    private boolean preCallEnded;

    public VmPreCall(AbstractPreCallState state, PreCallDependencies dependencies) {
        this.state = state;
        this.dependencies = dependencies;
    }

    public PreCallState.Type getType() {
        return state.getType();
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
        // Recomputes the callee, since the properties' identity may now be its source.
        updateCallee(null);
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
        // contact is notified too, because getContact may now find an identity through the
        // conversation.
        notifyPropertyChanged(BR.conversation);
        notifyPropertyChanged(BR.contact);
        updateCallee(null);
    }

    public Conversation getConversation() {
        return conversation;
    }

    /** Sets the name shown for the other side; null takes it from the conversation, or the call's identity. */
    public void updateCallee(String callee) {
        if (callee == null) {
            // With a conversation its display name is used, even if that is null; without one the
            // properties' identity is used, else null.
            callee = conversation != null ? conversation.getDisplaynameProp()
                    : properties != null ? properties.getIdentity() : null;
        }
        this.callee = callee;
        notifyPropertyChanged(BR.callee);
    }

    public String getCallee() {
        return callee;
    }

    public Contact getContact() {
        String identity = getLiveIdentity();
        // Looked up again on each read; null when neither the properties nor the conversation give
        // an identity.
        return identity == null ? null : dependencies.getConversationUtil().getContact(identity);
    }

    /** The identity that the call is with. */
    public String getLiveIdentity() {
        // Unlike updateCallee, the properties' identity comes first, so a call that has both uses
        // the properties' identity.
        if (properties != null && properties.getIdentity() != null) {
            return properties.getIdentity();
        }
        return conversation != null ? conversation.getIdentityProp() : null;
    }

    public void setRingingState(PreCall.RingingState ringingState) {
        this.ringingState = ringingState;
        notifyPropertyChanged(BR.ringingState);
    }

    public PreCall.RingingState getRingingState() {
        return ringingState;
    }

    public void setLeaveReason(PreCall.LeaveReason leaveReason) {
        this.leaveReason = leaveReason;
        notifyPropertyChanged(BR.leaveReason);
    }

    public PreCall.LeaveReason getLeaveReason() {
        return leaveReason;
    }

    public void setIsMuted(boolean isMuted) {
        this.isMuted = isMuted;
        notifyPropertyChanged(BR.isMuted);
    }

    public boolean getIsMuted() {
        return isMuted;
    }

    public void setIsVideoCall(boolean isVideoCall) {
        this.isVideoCall = isVideoCall;
        notifyPropertyChanged(BR.isVideoCall);
    }

    public boolean getIsVideoCall() {
        return isVideoCall;
    }

    public void setIsConnecting(boolean isConnecting) {
        // Stored without notifying; bound views see the new value at the next notifyChange, as in
        // onCallStart or onPreCallEnd.
        this.isConnecting = isConnecting;
    }

    public boolean getIsConnecting() {
        return isConnecting;
    }

    public void setCanRing(boolean canRing) {
        // Also stored without notifying, as is the incoming-option flag below.
        this.canRing = canRing;
    }

    public boolean getCanRing() {
        return canRing;
    }

    public void setIsIncomingCallOptionVisible(boolean visible) {
        this.isIncomingCallOptionVisible = visible;
    }

    public boolean getIsIncomingCallOptionVisible() {
        return isIncomingCallOptionVisible;
    }

    /** A pre-call is never on hold: holding is a live call's matter. */
    public boolean isOnHold() {
        return false;
    }

    public boolean isRecordingVoiceMessage() {
        return ringingState == PreCall.RingingState.RECORDING;
    }

    public AccessibilityUtil getAccessibilityUtil() {
        return accessibilityUtil;
    }

    /** The cameras of the device; NONE alone when it has none. */
    public EnumSet<CameraFacing> getPossibleCameraFacing() {
        PackageManager pm = dependencies.getContext().getPackageManager();
        // Example: a device with only a front camera gives {FRONT}, and one with no camera gives
        // {NONE}, so the set is never empty.
        EnumSet<CameraFacing> facings = EnumSet.noneOf(CameraFacing.class);
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            facings.add(CameraFacing.FRONT);
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            facings.add(CameraFacing.BACK);
        }
        return facings.isEmpty() ? EnumSet.of(CameraFacing.NONE) : facings;
    }

    public EnumSet<AudioRoute> getPossibleAudioRoutes() {
        AudioManager audio = (AudioManager) dependencies.getContext().getSystemService(Context.AUDIO_SERVICE);
        // DEFAULT and SPEAKER are always offered; headset and Bluetooth are added only while
        // AudioManager reports them on.
        EnumSet<AudioRoute> routes = EnumSet.of(AudioRoute.DEFAULT, AudioRoute.SPEAKER);
        if (audio.isWiredHeadsetOn()) {
            routes.add(AudioRoute.HEADSET_WITH_MIC);
        }
        if (audio.isBluetoothScoOn()) {
            routes.add(AudioRoute.BLUETOOTH);
        }
        return routes;
    }

    public AudioRoute getAudioRoute() {
        AudioManager audio = (AudioManager) dependencies.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Tells only speaker from default, so a headset or Bluetooth route reads as DEFAULT.
        return audio.isSpeakerphoneOn() ? AudioRoute.SPEAKER : AudioRoute.DEFAULT;
    }

    /** Declines the call towards the core library. */
    public void leaveLiveSession() {
        // Without a conversation nothing is sent.
        if (conversation != null) {
            conversation.leaveLiveSession();
        }
    }

    /** The call is accepted or answered: joins it unless it is live here already. */
    public void onCallStart(PreCallIntentManager intentManager) {
        // The join is skipped when this side is already IM_LIVE; without a conversation only the
        // flag is set.
        if (conversation != null && conversation.getLocalLiveStatusProp() != Conversation.LOCAL_LIVESTATUS.IM_LIVE) {
            conversation.joinLiveSession("");
        }
        callStarted = true;
        // Refreshes every bound property, including the values stored without notice.
        notifyChange();
    }

    public boolean isCallStarted() {
        return callStarted;
    }

    /** The pre-call is over; fromState is false when it is only replaced by a new one. */
    public void onPreCallEnd(boolean fromState) {
        // The flag is set whatever fromState says.
        preCallEnded = true;
        notifyChange();
    }

    public boolean isPreCallEnded() {
        return preCallEnded;
    }

    public void onParticipantPropertyChange(Conversation conversation, ParticipantListener.OnPropertyChange event) {
        // Events from other conversations are ignored; a match recomputes the callee from the
        // conversation, replacing any name given earlier through updateCallee.
        if (conversation.equals(this.conversation)) {
            updateCallee(null);
        }
    }
}
