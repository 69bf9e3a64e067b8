/*
 * Finds the tab by id in the activity's repository, binds a VmMediaStoreDetail to the layout,
 * wires the purchase button to the view model and asks it to load packs. The id is stored in the
 * arguments bundle, which the fragment manager keeps when it recreates the fragment.
 */
package com.solvanor.android.app.store;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvanor.android.app.databinding.MediaStoreTabDetailFragmentBinding;
import com.solvanor.android.app.store.viewModels.VmMediaStoreDetail;

/**
 * One tab of the store: its texts, its items and its purchase button.
 */
public class MediaStoreTabDetailFragment extends Fragment {

    private static final String ARG_TAB_ID = "tabId";

    public static MediaStoreTabDetailFragment newInstance(int tabId) {
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_ID, tabId);
        MediaStoreTabDetailFragment fragment = new MediaStoreTabDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MediaStoreRepository repository = ((MediaStoreActivity) getActivity()).getRepository();
        // findTab returns null when no loaded tab has this id, and the view model receives that
        // null as it is.
        final VmMediaStoreDetail vm = new VmMediaStoreDetail(repository, repository.findTab(getArguments().getInt(ARG_TAB_ID)));
        MediaStoreTabDetailFragmentBinding binding = MediaStoreTabDetailFragmentBinding.inflate(inflater, container, false);
        binding.setVm(vm);
        binding.mediaStorePurchaseButtonLayout.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.purchase();
            }
        });
        // Runs every time the view is created, for example again after a configuration change.
        vm.loadPacks();
        return binding.getRoot();
    }
}
