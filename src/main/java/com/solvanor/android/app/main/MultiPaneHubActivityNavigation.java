/*
 * Drives hub navigation for a multi-pane layout, where the view pager stays in the main frame and
 * a chat or dialpad sits beside it in the detail frame under the "DETAIL_FRAGMENT" tag. Each entry
 * point rearranges the support fragment manager's back stack and returns the view pager fragment
 * in front. Back presses return null when they were consumed or the activity finished. Before a
 * new detail is placed, the root state is restored, so each detail transaction lands on top of the
 * pager's root. Chats placed in the detail frame have their options menus turned off.
 */
package com.solvanor.android.app.main;

import android.content.Intent;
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

final class MultiPaneHubActivityNavigation extends AbstractHubActivityNavigation {

    public MultiPaneHubActivityNavigation(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    public HubMainViewPagerFragment onHubActivityCreated(@NonNull HubActivity hubActivity,
            @NonNull Intent intent, Bundle savedInstanceState, LayoutExperience layoutExperience) {
        HubMainViewPagerFragment viewPagerFragment;
        FragmentManager fragmentManager = hubActivity.getSupportFragmentManager();

        if (savedInstanceState == null) {
            // On a fresh start the root is built first and its page is set from "com.solvanor.index",
            // with recents as the default; a phone extra then overrides the page with the dialer
            // index.
            viewPagerFragment = restoreViewPagerRootState(
                    hubActivity, intent.getIntExtra("conversationId", -1), false);
            viewPagerFragment.setPage(intent.getIntExtra("com.solvanor.index",
                    HubSection.RECENTS.getIndex()));

            if (intent.hasExtra("phone")) {
                viewPagerFragment.setPage(HubSection.DIALER.getIndex());
                loadDialpadFragmentFromIntent(hubActivity, intent);
            }
            // One intent can load both a dialpad and a chat; the chat runs second and replaces the
            // dialpad in the detail frame, since both use the same tag.
            if (intent.hasExtra("conversationId")) {
                loadChatFragmentFromIntent(hubActivity, intent);
                intent.setAction(null);
            }
        } else if (fragmentManager.findFragmentById(R.id.detail_frame) == null) {
            Fragment detailFragment = fragmentManager.findFragmentById(R.id.mainFrameLayout);
            viewPagerFragment = restoreViewPagerRootState(
                    hubActivity, intent.getIntExtra("conversationId", -1), false);

            if (!(detailFragment instanceof HubMainViewPagerFragment)) {
                detailFragment.setHasOptionsMenu(false);
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_down_in, R.anim.slide_down_out,
                                R.anim.slide_down_in, R.anim.slide_down_out)
                        .replace(R.id.detail_frame, detailFragment, "DETAIL_FRAGMENT")
                        .addToBackStack(null)
                        .commit();
            }
        } else {
            // Otherwise the main frame is taken to hold the view pager and is cast directly.
            viewPagerFragment = (HubMainViewPagerFragment)fragmentManager.findFragmentById(R.id.mainFrameLayout);
        }
        return viewPagerFragment;
    }

    @Override
    public HubMainViewPagerFragment loadConversation(@NonNull HubActivity hubActivity,
            Conversation conversation) {
        HubMainViewPagerFragment viewPagerFragment;
        FragmentManager fragmentManager = hubActivity.getSupportFragmentManager();
        Fragment detailFragment = fragmentManager.findFragmentByTag("DETAIL_FRAGMENT");
        // Selecting the conversation already shown, matched by object id, leaves the back stack
        // untouched and just returns the current pager.
        if (detailFragment != null && isChatFragment(detailFragment) &&
                ((ChatFragment)detailFragment).getConversationId()
                        == conversation.getObjectID()) {
            viewPagerFragment = getViewPagerFragment(hubActivity);
        } else {
            viewPagerFragment = restoreViewPagerRootState(hubActivity);
            detailFragment = Navigation.fragmentFor(conversation, ChatFragment.class);
            detailFragment.setHasOptionsMenu(false);
            hubActivity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_down_in, R.anim.slide_down_out,
                            R.anim.slide_down_in, R.anim.slide_down_out)
                    .replace(R.id.detail_frame, detailFragment, "DETAIL_FRAGMENT")
                    .addToBackStack(null)
                    .commit();
        }
        return viewPagerFragment;
    }

    @Override
    public HubMainViewPagerFragment onBackPressed(@NonNull HubActivity hubActivity) {
        HubMainViewPagerFragment viewPagerFragment = null;
        FragmentManager fragmentManager = hubActivity.getSupportFragmentManager();
        Fragment detail = fragmentManager.findFragmentByTag("DETAIL_FRAGMENT");

        // Precedence: a chat that handles back keeps everything as it is and returns null. Any
        // other detail closes and the root is restored, unless upIsBack is set. Otherwise the
        // pager gets the press, and the activity finishes if there is no pager or it declines.
        if (detail != null && isChatFragment(detail) &&
                ((ChatFragment)detail).onInterceptBackButton()) {
            //the chat fragment consumed the back press
        } else if (detail != null &&
                !hubActivity.getIntent().getBooleanExtra("com.solvanor.upIsBack", false)) {
            sendEvent(new DetailFrameClosedEvent());
            viewPagerFragment = restoreViewPagerRootState(hubActivity);
        } else {
            viewPagerFragment = getViewPagerFragment(hubActivity);
            if (viewPagerFragment == null || !viewPagerFragment.onInterceptBackButton()) {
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

    private void loadChatFragmentFromIntent(@NonNull HubActivity hubActivity, Intent intent) {
        FragmentManager fragmentManager = hubActivity.getSupportFragmentManager();
        Fragment detailFragment = fragmentManager.findFragmentByTag("DETAIL_FRAGMENT");

        //if the current showing fragment is the required one reuse it
        if (detailFragment != null && isChatFragment(detailFragment) &&
                ((ChatFragment)detailFragment).getConversationId() ==
                        intent.getIntExtra("com.solvanor.objId", -1)) {
            // A match against the "com.solvanor.objId" extra, defaulting to -1, only refreshes the
            // arguments of the existing chat.
            detailFragment.setArguments(getFragmentArgsFromIntent(intent, detailFragment.getArguments()));
        } else {
            detailFragment = new ChatFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("com.solvanor.objId",
                    intent.getIntExtra("com.solvanor.objId", -1));
            bundle.putString("com.solvanor.objClass",
                    intent.getStringExtra("com.solvanor.objClass"));
            if (intent.hasExtra("sendText")) {
                bundle.putString("sendText",
                        intent.getStringExtra("sendText"));
                // Removing the extra stops the same text from being sent again if this intent is
                // handled once more.
                intent.removeExtra("sendText");
            }
            detailFragment.setArguments(getFragmentArgsFromIntent(intent, bundle));
            detailFragment.setHasOptionsMenu(false);

            //Make sure the MainViewPagerFragment is toppest
            restoreViewPagerRootState(hubActivity);
            // Zero enter and exit animations make an intent-driven chat appear without a slide;
            // the slide-down animations apply only when it is popped.
            hubActivity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(0, 0, R.anim.slide_down_in, R.anim.slide_down_out)
                    .replace(R.id.detail_frame, detailFragment, "DETAIL_FRAGMENT")
                    .addToBackStack(null)
                    .commit();
        }
    }

    private void loadDialpadFragmentFromIntent(@NonNull HubActivity hubActivity, Intent intent) {
        // Unlike chats, the dialpad is placed without a reuse check and without any options-menu
        // call.
        Fragment detailFragment = new DialpadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", intent.getStringExtra("phone"));
        detailFragment.setArguments(bundle);

        //Make sure the MainViewPagerFragment is toppest
        restoreViewPagerRootState(hubActivity);
        hubActivity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(0, 0, R.anim.slide_down_in, R.anim.slide_down_out)
                .replace(R.id.detail_frame, detailFragment, "DETAIL_FRAGMENT").addToBackStack(null).commit();
    }
}
