/*
 * Shows the contactable chooser over a guard view and acts as the view proxy that the chooser
 * model calls back. Both models come from the host activity's component in onAttach. The proxy is
 * registered in onStart and dropped in onStop, so callbacks arrive only while the fragment is
 * started. A pick hands the contactable to the invite view model, and a pick, back or a guard tap
 * all finish the activity.
 */
package com.solvanor.android.app.contacts.offnetwork;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvanor.android.SkypeFragment;
import com.solvanor.android.app.contacts.ContactItem;
import com.solvanor.android.app.databinding.OffNetworkContactInviteFragmentBinding;

import javax.inject.Inject;

/** The contactable chooser over a guard; a pick sends the invitation, the guard or back closes it. */
public class OffNetworkContactInviteFragment extends SkypeFragment implements OffNetworkInviteContactableChooserViewModel.ViewProxy {

    @Inject
    OffNetworkContactInviteViewModel inviteViewModel;
    @Inject
    OffNetworkInviteContactableChooserViewModel chooserViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((OffNetworkInviteComponent.ComponentProvider) context).getOffNetworkInviteComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OffNetworkContactInviteFragmentBinding binding = OffNetworkContactInviteFragmentBinding.inflate(inflater, container, false);
        binding.setContactInviteViewModel(inviteViewModel);
        binding.setContactableChooserViewModel(chooserViewModel);
        // A guard tap goes through the chooser model, which answers through handleGuardClicked
        // below.
        binding.offNetworkInviteGuard.setOnClickListener(v -> chooserViewModel.onGuardClicked());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        chooserViewModel.onViewActive(this);
    }

    @Override
    public void onStop() {
        chooserViewModel.onViewInactive();
        super.onStop();
    }

    @Override
    public void onContactableSelected(ContactItem.Contactable contactable) {
        inviteViewModel.onContactableSelected(contactable);
        // The activity finishes before the invite link arrives; the app chooser is started later
        // from the link callback in the invite view model.
        getActivity().finish();
    }

    @Override
    public boolean handleBackPressed() {
        getActivity().finish();
        // Returning true reports the back press as handled.
        return true;
    }

    @Override
    public boolean handleGuardClicked() {
        getActivity().finish();
        return true;
    }
}
