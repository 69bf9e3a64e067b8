/*
 * Shows the screen that follows an outgoing call that went unanswered, with actions to call again,
 * open the chat or dismiss. onCreate looks up the conversation by the identity extra and builds a
 * VmUnansweredCall with the reason extra. It then binds that model into the layout. Each button
 * finishes the activity after its action, so none of them leaves this screen on the back stack.
 */
package com.solvanor.android.app.calling.unansweredcall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solvanor.Conversation;
import com.solvanor.ConversationImpl;
import com.solvanor.android.SkypeApplication;
import com.solvanor.android.SkypeApplicationComponent;
import com.solvanor.android.app.databinding.UnansweredCallBinding;
import com.solvanor.android.app.main.HubActivity;
import com.solvanor.android.app.precall.PreCallBindingComponent;
import com.solvanor.android.app.precall.PreCallManager;
import com.solvanor.android.app.precall.models.Properties;
import com.solvanor.android.config.ecs.EcsConfiguration;

/**
 * Shows a call that was not answered (extras: the conversation's identity and the reason's name),
 * with the actions to call again, to open the conversation's chat or to close the screen.
 */
public class UnansweredCallActivity extends Activity {
    /**
     * Holds the name of an UnansweredCallReason constant, which is turned back into the constant
     * with valueOf.
     */
    public static final String EXTRA_REASON = "com.solvanor.unansweredCallReason";

    private UnansweredCallBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkypeApplicationComponent component = SkypeApplication.getComponent(this);
        final PreCallManager preCallManager = component.preCallManager();
        final Conversation conversation = new ConversationImpl();
        // The lookup fills in the conversation object created just above, and both the view model
        // and the button handlers use this same instance.
        component.skyLib().getConversationByIdentity(getIntent().getStringExtra(Properties.EXTRA_IDENTITY), conversation);
        String reason = getIntent().getStringExtra(EXTRA_REASON);
        VmUnansweredCall vm = new VmUnansweredCall(new EcsConfiguration(this), preCallManager.getConversationUtil(),
                conversation, UnansweredCallReason.valueOf(reason != null ? reason : UnansweredCallReason.NO_ANSWER.name()));
        binding = UnansweredCallBinding.inflate(getLayoutInflater(), new PreCallBindingComponent(preCallManager.getConversationUtil()));
        binding.setVm(vm);
        setContentView(binding.getRoot());
        binding.unansweredCallButtons.unansweredCallRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the same conversation again; the screen then closes so it does not sit
                // behind the new call.
                preCallManager.callOutgoing(conversation, false);
                finish();
            }
        });
        binding.unansweredCallButtons.unansweredCallMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the hub with the conversation's object id under both extra keys, then
                // closes this screen so that back does not return to it.
                startActivity(new Intent(UnansweredCallActivity.this, HubActivity.class)
                        .putExtra("conversationId", conversation.getObjectID())
                        .putExtra("com.solvanor.objId", conversation.getObjectID()));
                finish();
            }
        });
        binding.unansweredCallCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
