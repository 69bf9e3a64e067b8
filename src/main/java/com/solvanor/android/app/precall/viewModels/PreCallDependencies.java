/*
 * Builds the helpers the pre-call code shares once, from the application context: a ContactUtil, a
 * PreCallIntentManager, a PreCallStateManager and a DreamKeeper. It also keeps the
 * ConversationUtil it is given. Getters return these same instances; only the TelephonyManager is
 * looked up again on each call.
 */
package com.solvanor.android.app.precall.viewModels;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.solvanor.android.util.ContactUtil;
import com.solvanor.android.util.ConversationUtil;
import com.solvanor.android.wakeup.DreamKeeper;

import javax.inject.Provider;

/** The collaborators that every pre-call state and view model of the app shares. */
public class PreCallDependencies {
    private final Context context;
    private final PreCallStateManager stateManager = new PreCallStateManager();
    private final ContactUtil contactUtil;
    private final ConversationUtil conversationUtil;
    private final PreCallIntentManager intentManager;
    private final DreamKeeper dreamKeeper = new DreamKeeper();

    public PreCallDependencies(Context context, ConversationUtil conversationUtil) {
        // The application context is kept, so the objects built here hold no Activity.
        this.context = context.getApplicationContext();
        this.contactUtil = new ContactUtil(this.context);
        this.conversationUtil = conversationUtil;
        this.intentManager = new PreCallIntentManager(this.context);
    }

    /**
     * Each call returns a new Provider, but every Provider's get returns this object's one
     * stateManager.
     */
    public Provider<PreCallStateManager> getStateManager() {
        return new Provider<PreCallStateManager>() {
            @Override
            public PreCallStateManager get() {
                return stateManager;
            }
        };
    }

    public Context getContext() {
        return context;
    }

    public ContactUtil getContactUtil() {
        return contactUtil;
    }

    public ConversationUtil getConversationUtil() {
        return conversationUtil;
    }

    public TelephonyManager getTelephonyManager() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public PreCallIntentManager getIntentManager() {
        return intentManager;
    }

    public DreamKeeper getDreamKeeper() {
        return dreamKeeper;
    }
}
