package com.solvanor.android.facade;

import android.content.Context;

import com.solvanor.android.app.R;

import javax.inject.Inject;

/** The app's strings, for classes that hold no context of their own. */
public class ResourceFacade {
    private final Context context;

    @Inject
    public ResourceFacade(Context context) {
        this.context = context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    /** The invitation text: who invites, and the link to join with. */
    public String getInviteMessage(String inviterName, String link) {
        return context.getString(R.string.off_network_invite_message, inviterName, link);
    }
}
