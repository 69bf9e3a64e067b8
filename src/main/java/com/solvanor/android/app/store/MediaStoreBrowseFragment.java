/*
 * Inflates the browse layout and binds a VmMediaStoreBrowse built from the activity's repository,
 * with a tab opener that forwards to the activity's openTab. The host must be a
 * MediaStoreActivity, or the cast fails.
 */
package com.solvanor.android.app.store;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvanor.android.app.databinding.MediaStoreBrowseTabFragmentBinding;
import com.solvanor.android.app.store.model.Tab;
import com.solvanor.android.app.store.viewModels.VmMediaStoreBrowse;

/**
 * The store's tab list.
 */
public class MediaStoreBrowseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final MediaStoreActivity activity = (MediaStoreActivity) getActivity();
        MediaStoreBrowseTabFragmentBinding binding = MediaStoreBrowseTabFragmentBinding.inflate(inflater, container, false);
        binding.setVm(new VmMediaStoreBrowse(activity.getRepository(), new VmMediaStoreBrowse.TabOpener() {
            @Override
            public void openTab(Tab tab) {
                activity.openTab(tab);
            }
        }));
        return binding.getRoot();
    }
}
