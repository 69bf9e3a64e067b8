/*
 * Hosts the invite flow and owns the injection component that its fragments fetch through
 * getOffNetworkInviteComponent. With a lookup key it starts loading that contact, shows the
 * chooser, and adds the chooser fragment. Without a key it hands the invitation to the share
 * chooser and finishes at once.
 */
package com.solvanor.android.app.contacts.offnetwork;

import android.os.Bundle;

import com.solvanor.android.SkypeActivity;
import com.solvanor.android.SkypeApplication;
import com.solvanor.android.inject.ActivityModule;

import javax.inject.Inject;

/**
 * Invites a phone-book contact: with {@link OffNetworkContactDetailActivity#EXTRA_LOOKUP_KEY} it
 * lets the user pick one of the contact's numbers or addresses; without it, it opens the share
 * chooser for an invitation to anyone.
 */
public class OffNetworkContactInviteActivity extends SkypeActivity implements OffNetworkInviteComponent.ComponentProvider {

    @Inject
    OffNetworkContactRepository repository;
    @Inject
    OffNetworkContactInviteViewModel inviteViewModel;
    @Inject
    OffNetworkInviteContactableChooserViewModel chooserViewModel;

    private OffNetworkInviteComponent component;

    @Override
    public OffNetworkInviteComponent getOffNetworkInviteComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component is built and used before super.onCreate, so fragments restored by super
        // can inject from it in their onAttach.
        component = new DaggerOffNetworkInviteComponent(SkypeApplication.getComponent(this), new ActivityModule(this));
        component.inject(this);
        super.onCreate(savedInstanceState);
        String lookupKey = getIntent().getStringExtra(OffNetworkContactDetailActivity.EXTRA_LOOKUP_KEY);
        if (lookupKey == null) {
            inviteViewModel.onInviteWithoutContact();
            finish();
            return;
        }
        repository.initializeAsync(lookupKey);
        inviteViewModel.setContactableChooserIsVisible(true);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new OffNetworkContactInviteFragment())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly and reaches only the
        // chooser model.
        chooserViewModel.onBackPressed();
    }
}
