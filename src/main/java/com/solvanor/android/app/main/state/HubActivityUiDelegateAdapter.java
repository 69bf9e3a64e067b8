/*
 * Implements every HubActivityUiDelegate hook as an empty method, so subclasses override only the
 * events they handle.
 */
package com.solvanor.android.app.main.state;

import com.solvanor.Conversation;
import com.solvanor.android.app.main.HubActivity;
import com.solvanor.android.app.main.HubActivityUiDelegateContext;

import java.util.List;

/**
 * The class is not abstract, so it can also be created directly as a delegate that ignores every
 * event.
 */
public class HubActivityUiDelegateAdapter implements HubActivityUiDelegate {

    @Override
    public void onActivityCreated(HubActivityUiContext context, HubActivity activity) {
        // nop
    }

    @Override
    public void onCancelSearchMode(HubActivityUiContext context) {
        // nop
    }

    @Override
    public void onStartSearchMode(HubActivityUiContext context) {
        // nop
    }

    @Override
    public void onDialerFabClicked(HubActivityUiDelegateContext context, HubActivity activity) {
        // nop
    }

    @Override
    public void onConversationSelectionChange(HubActivityUiContext context, List<Conversation> selectedConversations) {
        // nop
    }
}
