/*
 * Drives hub navigation for a single-pane layout, where the view pager and a chat or dialpad
 * detail screen take turns in the one main frame. Activity creation, conversation loads, back
 * presses, closing a chat and entering edit mode each rearrange the support fragment manager's
 * back stack. Each returns the view pager fragment that ends up in charge, or null when none does.
 * Every detail fragment placed here goes under the "DETAIL_FRAGMENT" tag, so later calls find and
 * reuse it by that tag. The view pager root entry is recorded under the "HUB_VIEWPAGER_ROOT_STATE"
 * back stack name.
 */
package com.solvanor.android.app.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.solvanor.Conversation;
import com.solvanor.android.app.LayoutExperience;
import com.solvanor.android.app.Navigation;
import com.solvanor.android.app.R;
import com.solvanor.android.app.chat.ChatFragment;
import com.solvanor.android.app.dialer.DialpadFragment;
import com.solvanor.android.app.main.uievents.DetailFrameClosedEvent;
import com.solvanor.android.event.EventBus;

final class SinglePaneHubActivityNavigation extends AbstractHubActivityNavigation {

    public SinglePaneHubActivityNavigation(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public HubMainViewPagerFragment onHubActivityCreated(@NonNull HubActivity hubActivity,
            @NonNull Intent intent, Bundle savedInstanceState, LayoutExperience layoutExperience) {
        // Stays null for a fresh start that opens a conversation or dialpad, so only the
        // plain-start and restore branches can return a pager.
        HubMainViewPagerFragment viewPagerFragment = null;
        FragmentManager fragmentManager = hubActivity.getSupportFragmentManager();

        if (savedInstanceState == null) {
            // A conversation extra wins over a phone extra when both are present; the action is
            // cleared after loading so the intent no longer carries it.
            if (intent.hasExtra("conversationId")) {
                loadDetailFragment(hubActivity, intent);
                intent.setAction(null);
            } else if (intent.hasExtra("phone")) {
                // Portrait is forced only for the phone case, and only when the layout experience
                // is not multipane.
                if (!layoutExperience.isMultipane()) {
                    hubActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                loadDetailFragment(hubActivity, intent);
            } else {
                //no saved state and nothing to open: create the view pager fragment as the root state
                viewPagerFragment = new HubMainViewPagerFragment();
                // The back stack name given here is the same one moveFragmentFromDetailToMaster
                // later passes to the fragment manager.
                fragmentManager.beginTransaction().replace(R.id.mainFrameLayout,
                        viewPagerFragment, HUB_NAVIGATION_FRAGMENT)
                        .addToBackStack("HUB_VIEWPAGER_ROOT_STATE").commit();

                // The page comes from the "com.solvanor.index" extra and falls back to the recents
                // section's index when that extra is absent.
                viewPagerFragment.setPage(intent.getIntExtra(
                        "com.solvanor.index", HubSection.RECENTS.getIndex()));
            }
        } else {
            //reuse the view pager fragment if it is the one shown in the main frame
            Fragment currentFragment = fragmentManager.findFragmentById(R.id.mainFrameLayout);
            // If anything else fills the main frame, viewPagerFragment stays null.
            if (currentFragment instanceof HubMainViewPagerFragment) {
                viewPagerFragment = (HubMainViewPagerFragment)currentFragment;
            }

            Fragment detailFragment = fragmentManager.findFragmentByTag("DETAIL_FRAGMENT");
            if (detailFragment != null) {
                // Detail fragments in this single-pane navigation get their options menu enabled,
                // while the multi-pane navigation turns it off.
                detailFragment.setHasOptionsMenu(true);
                //if the current fragment is not the detailFragment, show the
                // viewpager's pages and place the detail fragment on top
                if (currentFragment != detailFragment) {
                    restoreViewPagerRootState(hubActivity, false);
                    // Zero enter and exit animations make the re-placement instant, while the pop
                    // animations still slide when the user leaves the detail screen.
                    fragmentManager.beginTransaction().setCustomAnimations(0, 0, R.anim.slide_start_in,
                            R.anim.slide_end_out)
                            .replace(R.id.mainFrameLayout, detailFragment, "DETAIL_FRAGMENT")
                            .addToBackStack(null).commit();
                }
                // Null is returned whenever a tagged detail fragment exists, even if a view pager
                // was found in the main frame above.
                return null;
            }

        }

        return viewPagerFragment;
    }

    @Override
    public HubMainViewPagerFragment loadConversation(@NonNull HubActivity hubActivity,
            Conversation conversation) {
        // Unlike the multi-pane version, there is no check for an already open conversation: the
        // chat always replaces the main frame and no pager is returned.
        ChatFragment detailFragment = Navigation.fragmentFor(conversation, ChatFragment.class);
        detailFragment.setHasOptionsMenu(true);

        FragmentManager fragmentManager = hubActivity.getSupportFragmentManager();
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_end_in, R.anim.slide_start_out,
                R.anim.slide_start_in, R.anim.slide_end_out)
                .replace(R.id.mainFrameLayout, detailFragment, "DETAIL_FRAGMENT")
                .addToBackStack(null).commitAllowingStateLoss();
        return null;
    }

    @Override
    public HubMainViewPagerFragment onBackPressed(@NonNull HubActivity hubActivity) {
        HubMainViewPagerFragment viewPagerFragment;
        FragmentManager fragmentManager = hubActivity.getSupportFragmentManager();
        Fragment detail = fragmentManager.findFragmentByTag("DETAIL_FRAGMENT");

        //a chat fragment that intercepts the back button consumes the press
        if (detail != null && isChatFragment(detail) &&
                ((ChatFragment)detail).onInterceptBackButton()) {
            viewPagerFragment = null;
        } else {
            // The checks run in a fixed order: the visible pager's own handling, then the upIsBack
            // extra, then the back stack count, then a missing pager, else finish. For example,
            // with the root entry plus one detail entry (count 2) the detail closes and the root
            // is restored. With only the root entry (count 1) and a pager present, the activity
            // finishes.
            viewPagerFragment = (HubMainViewPagerFragment)fragmentManager
                    .findFragmentByTag(HUB_NAVIGATION_FRAGMENT);
            if (viewPagerFragment != null && viewPagerFragment.isVisible()
                    && viewPagerFragment.onInterceptBackButton()) {
                //the visible view pager fragment consumed the press
            } else if (hubActivity.getIntent().getBooleanExtra("com.solvanor.upIsBack", false)) {
                hubActivity.finish();
                viewPagerFragment = null;
            } else if (fragmentManager.getBackStackEntryCount() > 1) {
                // Listeners are told the detail frame closed before the root state is rebuilt.
                sendEvent(new DetailFrameClosedEvent());
                viewPagerFragment = restoreViewPagerRootState(hubActivity);
            } else if (viewPagerFragment == null) {
                viewPagerFragment = restoreViewPagerRootState(hubActivity);
            } else {
                hubActivity.finish();
                viewPagerFragment = null;
            }
        }
        return viewPagerFragment;
    }

    @Override
    public HubMainViewPagerFragment closeChat(HubActivity hubActivity, boolean playAnimation) {
        sendEvent(new DetailFrameClosedEvent());
        return restoreViewPagerRootState(hubActivity, playAnimation);
    }

    @Override
    public HubMainViewPagerFragment enterEditMode(HubActivity hubActivity) {
        // Edit mode only restores the root state; unlike closeChat, no DetailFrameClosedEvent is
        // sent.
        return restoreViewPagerRootState(hubActivity);
    }

    private void loadDetailFragment(@NonNull HubActivity hubActivity, Intent intent) {
        FragmentManager fragmentManager = hubActivity.getSupportFragmentManager();
        Fragment detailFragment = fragmentManager.findFragmentByTag("DETAIL_FRAGMENT");

        // A detail fragment still attached to the detail frame, such as one placed by the
        // multi-pane navigation, is first moved into the main frame.
        if (detailFragment != null && detailFragment.getId() == R.id.detail_frame) {
            moveFragmentFromDetailToMaster(fragmentManager, detailFragment);
        }

        //if the current showing fragment is the required one reuse it
        if (detailFragment != null && isChatFragment(detailFragment) &&
                ((ChatFragment)detailFragment).getConversationId() ==
                        intent.getIntExtra("com.solvanor.objId", -1)) {
            // A match compares the chat's conversation id with the "com.solvanor.objId" extra, which
            // defaults to -1. On a match only the arguments are refreshed and no transaction runs.
            detailFragment.setArguments(getFragmentArgsFromIntent(intent, detailFragment.getArguments()));
        } else {
            // The phone extra takes precedence and opens a dialpad whose arguments carry only that
            // number.
            if (intent.hasExtra("phone")) {
                detailFragment = new DialpadFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phone", intent.getStringExtra("phone"));
                detailFragment.setArguments(bundle);
                detailFragment.setHasOptionsMenu(true);
            } else {
                detailFragment = new ChatFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("com.solvanor.objId",
                        intent.getIntExtra("com.solvanor.objId", -1));
                bundle.putString("com.solvanor.objClass",
                        intent.getStringExtra("com.solvanor.objClass"));
                // The text is moved into the arguments and removed from the intent, so reusing the
                // same intent later does not bring the text back.
                if (intent.hasExtra("sendText")) {
                    bundle.putString("sendText", intent.getStringExtra("sendText"));
                    intent.removeExtra("sendText");
                }
                detailFragment.setArguments(getFragmentArgsFromIntent(intent, bundle));
                detailFragment.setHasOptionsMenu(true);
            }

            // With an empty back stack the detail becomes the first main-frame content without a
            // back stack entry. Otherwise the root is restored first and the detail is pushed on
            // top, so back returns to the pages.
            if (fragmentManager.getBackStackEntryCount() == 0) {
                fragmentManager.beginTransaction().setCustomAnimations(0, 0, R.anim.slide_start_in, R.anim.slide_end_out)
                        .replace(R.id.mainFrameLayout, detailFragment, "DETAIL_FRAGMENT").commit();
            } else {
                restoreViewPagerRootState(hubActivity);
                fragmentManager.beginTransaction().setCustomAnimations(0, 0, R.anim.slide_start_in, R.anim.slide_end_out)
                        .replace(R.id.mainFrameLayout, detailFragment, "DETAIL_FRAGMENT")
                        .addToBackStack(null).commit();
            }
        }
    }

    private void moveFragmentFromDetailToMaster(FragmentManager fragmentManager,
            Fragment detailFragment) {
        //pop back to the view pager root state before moving the
        //detail fragment from the detail frame into the main frame
        fragmentManager.popBackStackImmediate("HUB_VIEWPAGER_ROOT_STATE", 0);

        // The moved fragment regains its options menu, which the multi-pane placement had turned
        // off.
        detailFragment.setHasOptionsMenu(true);
        fragmentManager.beginTransaction().setCustomAnimations(0, 0, R.anim.slide_start_in, R.anim.slide_end_out)
                .replace(R.id.mainFrameLayout, detailFragment, "DETAIL_FRAGMENT")
                .addToBackStack(null).commit();
    }
}
