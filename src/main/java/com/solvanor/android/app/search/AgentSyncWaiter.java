package com.solvanor.android.app.search;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.solvanor.Contact;
import com.solvanor.ContactGroup;
import com.solvanor.ContactGroupImpl;
import com.solvanor.ContactImpl;
import com.solvanor.ConversationImpl;
import com.solvanor.SkyLib;
import com.solvanor.android.app.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Adds an agent to the user's contacts through the core library while a spinner is shown, and
 * takes the spinner down once the contact is in the buddy group.
 */
public class AgentSyncWaiter {
    private final SkyLib lib;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AgentSyncWaiter(SkyLib lib) {
        this.lib = lib;
    }

    /**
     * The agent's contact gets the agent's display name and joins the buddy group; with startChat,
     * its conversation is made too.
     */
    public void addAgentAndWaitWithSpinner(Activity activity, final AgentInfo agent, final boolean startChat) {
        final ProgressDialog spinner = ProgressDialog.show(activity, null,
                activity.getString(R.string.message_adding_bot), true);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Contact contact = new ContactImpl();
                if (lib.getContact(agent.getIdentity(), contact)) {
                    contact.setDisplayname(agent.getDisplayName());
                    ContactGroup buddies = new ContactGroupImpl();
                    lib.getHardwiredContactGroup(ContactGroup.TYPE.ALL_BUDDIES, buddies);
                    buddies.addContact(contact);
                    if (startChat) {
                        lib.getConversationByIdentity(agent.getIdentity(), new ConversationImpl());
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        spinner.dismiss();
                    }
                });
            }
        });
    }
}
