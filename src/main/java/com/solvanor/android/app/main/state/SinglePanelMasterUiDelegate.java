/*
 * Drives the single-pane master screen of the hub. On creation, app bar children that are not
 * clickable swallow touches. Starting search clears the toolbar's scroll flags and cancelling
 * sets them back to scroll and enter-always (5). A dialer tap may lock the screen to portrait, puts a DialpadFragment into
 * the main frame, and passes null to setViewPagerFragment. Selection changes are forwarded to the
 * edit-mode bar.
 */
package com.solvanor.android.app.main.state;

import android.content.pm.ActivityInfo;
import android.support.design.widget.AppBarLayout;
import android.view.MotionEvent;
import android.view.View;

import com.solvanor.Conversation;
import com.solvanor.android.app.LayoutExperience;
import com.solvanor.android.app.R;
import com.solvanor.android.app.dialer.DialpadFragment;
import com.solvanor.android.app.main.HubActivity;
import com.solvanor.android.app.main.HubActivityUiDelegateContext;

import java.util.List;

public class SinglePanelMasterUiDelegate extends HubActivityUiDelegateAdapter {

    private final LayoutExperience layoutExperience;

    public SinglePanelMasterUiDelegate(LayoutExperience layoutExperience) {
        this.layoutExperience = layoutExperience;
    }

    @Override
    public void onActivityCreated(HubActivityUiContext context, HubActivity activity) {
        //Non clickable layouts consume the motion events to avoid clicking on the other parts which are clickable.
        AppBarLayout appBarLayout = context.getAppBarLayout();
        for (int i = 0; i < appBarLayout.getChildCount(); i++) {
            final View childView = appBarLayout.getChildAt(i);
            // Clickability is checked once, here. A child made clickable later still keeps the
            // listener that swallows touches.
            if (!childView.isClickable()) {
                childView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View view, MotionEvent motionEvent) {
                        return true;     // will prevent event passing
                    }
                });
            }
        }
    }

    /**
     * Cancel sets the toolbar's scroll flags to 5 (SCROLL_FLAG_SCROLL | SCROLL_FLAG_ENTER_ALWAYS)
     * and start sets them to 0, so the two calls toggle one setting. The cast throws if the toolbar's params are not
     * AppBarLayout.LayoutParams.
     */
    @Override
    public void onCancelSearchMode(HubActivityUiContext context) {
        ((AppBarLayout.LayoutParams) context.getToolbar().getLayoutParams()).setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    }

    @Override
    public void onStartSearchMode(HubActivityUiContext context) {
        ((AppBarLayout.LayoutParams) context.getToolbar().getLayoutParams()).setScrollFlags(0);
    }

    @Override
    public void onDialerFabClicked(HubActivityUiDelegateContext context, HubActivity activity) {
        // Portrait is requested only outside multipane; otherwise the current orientation stays as
        // it is.
        if (!layoutExperience.isMultipane()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Unlike the multi-pane delegate, this pops to the root-state entry without checking the
        // back stack count. The fragment targets mainFrameLayout and uses no animations.
        activity.getSupportFragmentManager().popBackStackImmediate("HUB_VIEWPAGER_ROOT_STATE", 0);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mainFrameLayout, new DialpadFragment(), "DETAIL_FRAGMENT")
                .addToBackStack(null)
                .commit();
        // This runs after the chained fragment-manager call has finished.
        activity.setViewPagerFragment(null);
    }

    @Override
    public void onConversationSelectionChange(HubActivityUiContext context, List<Conversation> selectedConversations) {
        if (context.getEditModeBar() != null) {
            context.getEditModeBar().onSelectedConversationListChanged(selectedConversations);
        }
    }
}
