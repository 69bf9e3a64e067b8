/*
 * Handles the hub in a two-pane layout. A dialer tap adds a new DialpadFragment to the detail
 * frame unless one is already there. Selection changes go to the edit-mode bar when one is
 * present.
 */
package com.solvanor.android.app.main.state;

import android.support.v4.app.Fragment;

import com.solvanor.Conversation;
import com.solvanor.SkyLib;
import com.solvanor.android.app.Navigation;
import com.solvanor.android.app.R;
import com.solvanor.android.app.dialer.DialpadFragment;
import com.solvanor.android.app.main.HubActivity;
import com.solvanor.android.app.main.HubActivityUiDelegateContext;

import java.util.List;

public class MultiPanelUiDelegate extends HubActivityUiDelegateAdapter {

    private final Navigation navigation;
    private final SkyLib lib;

    public MultiPanelUiDelegate(Navigation navigation, SkyLib lib) {
        this.navigation = navigation;
        this.lib = lib;
    }

    @Override
    public void onDialerFabClicked(HubActivityUiDelegateContext context, HubActivity activity) {
        Fragment detailFragment = activity.getSupportFragmentManager().findFragmentById(R.id.detail_frame);

        // instanceof is also false for null, so an empty detail frame gets a dialpad too. A
        // DialpadFragment already in place means repeated taps do nothing.
        if (!(detailFragment instanceof DialpadFragment)) {
            // The back stack is popped to the HUB_VIEWPAGER_ROOT_STATE entry only when it is not
            // empty. The single-pane delegate pops without this check.
            if (activity.getSupportFragmentManager().getBackStackEntryCount() != 0) {
                activity.getSupportFragmentManager().popBackStackImmediate("HUB_VIEWPAGER_ROOT_STATE", 0);
            }

            // The slide_down in/out animation pair is passed twice, the new fragment is tagged
            // DETAIL_FRAGMENT, and it goes on the back stack without a name.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_down_in, R.anim.slide_down_out,
                            R.anim.slide_down_in, R.anim.slide_down_out)
                    .replace(R.id.detail_frame, new DialpadFragment(), "DETAIL_FRAGMENT")
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void onConversationSelectionChange(HubActivityUiContext context, List<Conversation> selectedConversations) {
        if (context.getEditModeBar() != null) {
            context.getEditModeBar().onSelectedConversationListChanged(selectedConversations);
        }
    }
}
