/*
 * Lists the hooks a hub UI delegate receives: activity creation, the start and cancel of search
 * mode, conversation selection changes, and dialer button clicks. Only the dialer hook takes a
 * HubActivityUiDelegateContext.
 */
package com.solvanor.android.app.main.state;

import com.solvanor.Conversation;
import com.solvanor.android.app.main.HubActivity;
import com.solvanor.android.app.main.HubActivityUiDelegateContext;

import java.util.List;

public interface HubActivityUiDelegate {

    void onActivityCreated(HubActivityUiContext context, HubActivity activity);

    void onCancelSearchMode(HubActivityUiContext context);

    void onConversationSelectionChange(HubActivityUiContext context, List<Conversation> selectedConversations);

    void onDialerFabClicked(HubActivityUiDelegateContext context, HubActivity activity);

    void onStartSearchMode(HubActivityUiContext context);
}
