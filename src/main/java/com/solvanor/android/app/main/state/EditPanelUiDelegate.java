/*
 * Routes taps on the edit-mode bar to an EditBarListener and forwards conversation selection
 * changes to that bar. The constructor registers this object as the bar's callback, so clicks and
 * dismissal come back into the two callback methods. Every other hub hook keeps the adapter's
 * empty behaviour.
 */
package com.solvanor.android.app.main.state;

import android.view.View;

import com.solvanor.Conversation;
import com.solvanor.android.app.EditBarListener;
import com.solvanor.android.app.R;
import com.solvanor.android.app.recents.EditModeBar;

import java.util.List;

public class EditPanelUiDelegate extends HubActivityUiDelegateAdapter implements EditModeBar.EditModeBarCallback {

    private final EditBarListener editModeActions;

    public EditPanelUiDelegate(EditBarListener editModeActions, EditModeBar editModeBar) {
        editModeBar.setCallback(this);
        this.editModeActions = editModeActions;
    }

    @Override
    public void onConversationSelectionChange(HubActivityUiContext context, List<Conversation> selectedConversations) {
        // The context may return no bar, and then the selection change is dropped.
        if (context.getEditModeBar() != null) {
            context.getEditModeBar().onSelectedConversationListChanged(selectedConversations);
        }
    }

    @Override
    public void onEditModeBarItemClicked(View v) {
        // Ids not listed are ignored. Mute and unmute share one listener method and differ only by
        // the boolean. The left button leaves edit mode, the same as a dismissal.
        switch (v.getId()) {
        case R.id.edit_mode_bar_read_btn:
            editModeActions.markSelectedItemsRead();
            break;
        case R.id.edit_mode_bar_delete_btn:
            editModeActions.removeSelectedItems();
            break;
        case R.id.edit_mode_bar_mute_btn:
            editModeActions.muteSelectedItems(true);
            break;
        case R.id.edit_mode_bar_unmute_btn:
            editModeActions.muteSelectedItems(false);
            break;
        case R.id.edit_mode_bar_left_btn:
            editModeActions.setInEditMode(false);
            break;
        }
    }

    @Override
    public void onEditModeBarDismissed() {
        editModeActions.setInEditMode(false);
    }
}
