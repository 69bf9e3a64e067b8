/*
 * Gets the facade for the intent's identity from the PreCallManager and takes its view model. It
 * inflates the video or audio binding by the model's flag and wires the buttons. Button clicks go
 * to the facade or the conversation, never straight to the views. The screen learns of changes
 * only through the view model callback, which is registered after binding and removed in
 * onDestroy.
 */
package com.solvanor.android.app.precall;

import android.app.Activity;
import android.databinding.DataBindingComponent;
import android.databinding.Observable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solvanor.android.SkypeApplication;
import com.solvanor.android.app.R;
import com.solvanor.android.app.databinding.PreCallAudioBinding;
import com.solvanor.android.app.databinding.PreCallIncomingCallOptionsBinding;
import com.solvanor.android.app.databinding.PreCallIncomingControlsBinding;
import com.solvanor.android.app.databinding.PreCallVideoBinding;
import com.solvanor.android.app.precall.models.Properties;
import com.solvanor.android.app.precall.viewModels.PreCallState;
import com.solvanor.android.app.precall.viewModels.PreCallStateFacade;
import com.solvanor.android.app.precall.viewModels.VmPreCall;

/**
 * The pre-call screen of one conversation (extra {@link Properties#EXTRA_IDENTITY}): the audio or
 * video layout by the call's kind, with accept and decline for an incoming call and the end and mute
 * buttons for an outgoing one. It closes once the call starts or the pre-call ends.
 */
public class PreCallActivity extends Activity {
    private PreCallStateFacade facade;
    private VmPreCall vm;

    /**
     * Every property change rechecks both flags, and either one being true closes the screen.
     */
    private final Observable.OnPropertyChangedCallback onVmChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (vm.isCallStarted() || vm.isPreCallEnded()) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pre_call_activity);
        PreCallManager manager = SkypeApplication.getComponent(this).preCallManager();
        facade = manager.getFacade(Properties.fromBundle(getIntent().getExtras()).getIdentity());
        vm = facade.getViewModel();
        // The same binding component is passed to every inflate below.
        DataBindingComponent component = new PreCallBindingComponent(manager.getConversationUtil());
        ViewGroup content = findViewById(R.id.pre_call_content);
        // Both branches set this field, which the incoming case then hides.
        final View callControls;
        if (vm.getIsVideoCall()) {
            PreCallVideoBinding binding = PreCallVideoBinding.inflate(getLayoutInflater(), content, true, component);
            binding.setVm(vm);
            callControls = binding.callControls.getRoot();
            // The end button shares onDecline with the incoming decline button. That works here
            // because field initializers run before onCreate.
            binding.callControls.callEndButton.setOnClickListener(onDecline);
            binding.callControls.callControlMute.setOnClickListener(onMute);
        } else {
            PreCallAudioBinding binding = PreCallAudioBinding.inflate(getLayoutInflater(), content, true, component);
            binding.setVm(vm);
            callControls = binding.callControls.getRoot();
            binding.callControls.callEndButton.setOnClickListener(onDecline);
            binding.callControls.callControlMute.setOnClickListener(onMute);
        }
        if (vm.getType() == PreCallState.Type.INCOMING) {
            // An incoming call hides the outgoing controls and adds its own rows below.
            callControls.setVisibility(View.GONE);
            ViewGroup rows = findViewById(R.id.pre_call_incoming_rows);
            // The options row is added only when the model shows it. The controls row is always
            // added.
            if (vm.getIsIncomingCallOptionVisible()) {
                PreCallIncomingCallOptionsBinding.inflate(getLayoutInflater(), rows, true, component).setVm(vm);
            }
            PreCallIncomingControlsBinding controls = PreCallIncomingControlsBinding.inflate(getLayoutInflater(), rows, true, component);
            controls.setVm(vm);
            controls.acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first argument selects video. The model's current mute state is carried
                    // into the accepted call.
                    facade.acceptCall(false, vm.getIsMuted(), false);
                }
            });
            controls.acceptVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    facade.acceptCall(true, vm.getIsMuted(), false);
                }
            });
            controls.declineButton.setOnClickListener(onDecline);
        }
        // Registered last, so the finish check starts once the screen is fully built.
        vm.addOnPropertyChangedCallback(onVmChange);
    }

    private final View.OnClickListener onDecline = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            facade.declineCall();
        }
    };

    /** Mutes or unmutes the call in the core library, which reports the change back to the screen. */
    private final View.OnClickListener onMute = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a conversation the tap does nothing.
            if (vm.getConversation() != null) {
                vm.getConversation().setLiveMuted(!vm.getIsMuted());
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The callback is removed so that the model no longer calls into the destroyed activity.
        vm.removeOnPropertyChangedCallback(onVmChange);
        super.onDestroy();
    }
}
