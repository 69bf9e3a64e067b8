/*
 * Drives the off-network contact detail screen by binding its layout to the detail view model and
 * turning its two buttons into invitations. Injection runs in onAttach through the host activity's
 * component, so both models are set before onCreateView uses them. onStart and onStop bracket the
 * model's listening to the repository. The invite button opens the invite activity with this
 * activity's lookup key, and the share button goes to the invite view model.
 */
package com.solvanor.android.app.contacts.offnetwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvanor.android.SkypeFragment;
import com.solvanor.android.app.databinding.OffNetworkContactDetailFragmentBinding;

import javax.inject.Inject;

/** The contact's name, picture and numbers and addresses, with the buttons that invite it. */
public class OffNetworkContactDetailFragment extends SkypeFragment {

    @Inject
    OffNetworkContactDetailViewModel viewModel;
    @Inject
    OffNetworkContactInviteViewModel inviteViewModel;

    @Override
    public void onAttach(Context context) {
        // The host activity must implement the component provider; any other host makes this cast
        // throw ClassCastException.
        super.onAttach(context);
        ((OffNetworkInviteComponent.ComponentProvider) context).getOffNetworkInviteComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OffNetworkContactDetailFragmentBinding binding = OffNetworkContactDetailFragmentBinding.inflate(inflater, container, false);
        binding.setOffNetworkContactDetailViewModel(viewModel);
        binding.buttonInvite.setOnClickListener(v -> {
            // The key is passed on as read, so an intent without it sends null, and the invite
            // activity then takes its no-contact path to the share chooser.
            String lookupKey = getActivity().getIntent().getStringExtra(OffNetworkContactDetailActivity.EXTRA_LOOKUP_KEY);
            startActivity(new Intent(getActivity(), OffNetworkContactInviteActivity.class)
                    .putExtra(OffNetworkContactDetailActivity.EXTRA_LOOKUP_KEY, lookupKey));
        });
        binding.buttonShareInvite.setOnClickListener(v -> inviteViewModel.onShareInvite());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.onViewActive();
    }

    @Override
    public void onStop() {
        // The listener is removed before super, so the repository stops calling this model once
        // the view is stopped; it pairs with onViewActive in onStart.
        viewModel.onViewInactive();
        super.onStop();
    }
}
