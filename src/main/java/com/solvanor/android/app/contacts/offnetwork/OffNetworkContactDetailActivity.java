/*
 * Opens the detail screen of an off-network contact. onCreate builds this activity's invite
 * component, injects the repository and the detail view model, and binds the view model to the
 * layout. It then starts loading the contact named by the lookup key extra and, on a fresh start,
 * adds the detail fragment. Fragments reach the same component, and so the same objects, through
 * getOffNetworkInviteComponent.
 */
package com.solvanor.android.app.contacts.offnetwork;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.solvanor.android.SkypeActivity;
import com.solvanor.android.SkypeApplication;
import com.solvanor.android.app.R;
import com.solvanor.android.app.databinding.OffNetworkContactDetailBinding;
import com.solvanor.android.inject.ActivityModule;

import javax.inject.Inject;

/** Shows a phone-book contact that is not on the network; the extra {@link #EXTRA_LOOKUP_KEY} names it. */
public class OffNetworkContactDetailActivity extends SkypeActivity implements OffNetworkInviteComponent.ComponentProvider {

    /** The contact's phone-book lookup key. */
    public static final String EXTRA_LOOKUP_KEY = "lookupKey";

    @Inject
    OffNetworkContactRepository repository;
    @Inject
    OffNetworkContactDetailViewModel viewModel;

    /**
     * Made anew in each onCreate, so a recreated activity gets a new repository and new view
     * models.
     */
    private OffNetworkInviteComponent component;

    /**
     * Null until onCreate has run.
     */
    @Override
    public OffNetworkInviteComponent getOffNetworkInviteComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built and injected before super.onCreate, so the component and fields are ready when
        // fragments restored by super ask for them.
        component = new DaggerOffNetworkInviteComponent(SkypeApplication.getComponent(this), new ActivityModule(this));
        component.inject(this);
        super.onCreate(savedInstanceState);
        OffNetworkContactDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.off_network_contact_detail);
        binding.setOffNetworkContactDetailViewModel(viewModel);
        // Runs on every create, since a recreated activity has a new repository; a missing extra
        // passes null.
        repository.initializeAsync(getIntent().getStringExtra(EXTRA_LOOKUP_KEY));
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would show two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.off_network_contact_detail_container, new OffNetworkContactDetailFragment())
                    .commit();
        }
    }
}
