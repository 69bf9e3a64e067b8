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
        Fragment detailFragment = activity.getSupportFragmentManager().a(R.id.detail_frame);

        // instanceof is also false for null, so an empty detail frame gets a dialpad too. A
        // DialpadFragment already in place means repeated taps do nothing.
        if (!(detailFragment instanceof DialpadFragment)) {
            // b is called with the HUB_VIEWPAGER_ROOT_STATE tag only when e() is nonzero. The
            // single-pane delegate calls it without this check.
            if (activity.getSupportFragmentManager().e() != 0) {
                activity.getSupportFragmentManager().b("HUB_VIEWPAGER_ROOT_STATE");
            }

            // The slide_down in/out animation pair is passed twice, the new fragment is tagged
            // DETAIL_FRAGMENT, and a null String comes before the final a().
            activity.getSupportFragmentManager()
                    .a()
                    .a(R.anim.slide_down_in, R.anim.slide_down_out,
                            R.anim.slide_down_in, R.anim.slide_down_out)
                    .b(R.id.detail_frame, new DialpadFragment(), "DETAIL_FRAGMENT")
                    .a((String) null)
                    .a();
        }
    }

    @Override
    public void onConversationSelectionChange(HubActivityUiContext context, List<Conversation> selectedConversations) {
        if (context.getEditModeBar() != null) {
            context.getEditModeBar().onSelectedConversationListChanged(selectedConversations);
        }
    }
}
