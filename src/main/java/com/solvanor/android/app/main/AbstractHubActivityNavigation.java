package com.solvanor.android.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.solvanor.Conversation;
import com.solvanor.android.app.LayoutExperience;
import com.solvanor.android.app.R;
import com.solvanor.android.app.chat.ChatFragment;
import com.solvanor.android.event.EventBus;

/**
 * The hub's fragment navigation: the view pager is the root state, put in the main frame under the
 * "HUB_VIEWPAGER_ROOT_STATE" back stack entry; details (chat, dialpad) go on top of it.
 */
abstract class AbstractHubActivityNavigation {

    static final String HUB_NAVIGATION_FRAGMENT = "HUB_NAVIGATION_FRAGMENT";
    private static final String ROOT_STATE = "HUB_VIEWPAGER_ROOT_STATE";

    private final EventBus eventBus;

    AbstractHubActivityNavigation(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public abstract HubMainViewPagerFragment onHubActivityCreated(@NonNull HubActivity hubActivity,
            @NonNull Intent intent, Bundle savedInstanceState, LayoutExperience layoutExperience);

    public abstract HubMainViewPagerFragment loadConversation(@NonNull HubActivity hubActivity,
            Conversation conversation);

    public abstract HubMainViewPagerFragment onBackPressed(@NonNull HubActivity hubActivity);

    public abstract HubMainViewPagerFragment closeChat(HubActivity hubActivity, boolean playAnimation);

    public abstract HubMainViewPagerFragment enterEditMode(HubActivity hubActivity);

    protected void sendEvent(Object event) {
        eventBus.sendEvent(event);
    }

    protected boolean isChatFragment(Fragment fragment) {
        return fragment instanceof ChatFragment;
    }

    protected HubMainViewPagerFragment getViewPagerFragment(HubActivity hubActivity) {
        return (HubMainViewPagerFragment) hubActivity.getSupportFragmentManager()
                .findFragmentByTag(HUB_NAVIGATION_FRAGMENT);
    }

    /** The given arguments (or new ones) with the intent's extras added. */
    protected Bundle getFragmentArgsFromIntent(Intent intent, Bundle args) {
        Bundle result = args == null ? new Bundle() : args;
        if (intent.getExtras() != null) {
            Bundle extras = new Bundle(intent.getExtras());
            extras.putAll(result);
            result.putAll(extras);
        }
        return result;
    }

    protected HubMainViewPagerFragment restoreViewPagerRootState(HubActivity hubActivity) {
        return restoreViewPagerRootState(hubActivity, true);
    }

    protected HubMainViewPagerFragment restoreViewPagerRootState(HubActivity hubActivity, boolean playAnimation) {
        return restoreViewPagerRootState(hubActivity, -1, playAnimation);
    }

    /**
     * Pops the back stack to the view pager's root entry, or, without one, clears it and puts a new
     * view pager in the main frame as the root; returns the view pager. (The conversation id that
     * some callers pass is not used here.)
     */
    protected HubMainViewPagerFragment restoreViewPagerRootState(HubActivity hubActivity,
            int conversationId, boolean playAnimation) {
        FragmentManager fragmentManager = hubActivity.getSupportFragmentManager();
        fragmentManager.executePendingTransactions();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            if (ROOT_STATE.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                fragmentManager.popBackStackImmediate(ROOT_STATE, 0);
                return getViewPagerFragment(hubActivity);
            }
        }
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // what the main frame holds goes outside the back stack, so the root entry holds the pager alone
        Fragment current = fragmentManager.findFragmentById(R.id.mainFrameLayout);
        if (current != null) {
            fragmentManager.beginTransaction().remove(current).commit();
        }
        HubMainViewPagerFragment viewPagerFragment = new HubMainViewPagerFragment();
        fragmentManager.beginTransaction()
                .setCustomAnimations(playAnimation ? R.anim.slide_start_in : 0, 0)
                .replace(R.id.mainFrameLayout, viewPagerFragment, HUB_NAVIGATION_FRAGMENT)
                .addToBackStack(ROOT_STATE)
                .commit();
        fragmentManager.executePendingTransactions();
        return viewPagerFragment;
    }
}
