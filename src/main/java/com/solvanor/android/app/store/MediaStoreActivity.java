/*
 * Sets up the store's repository before super.onCreate, so the repository is ready when fragments
 * restored by the framework ask for it. On a first launch, it builds the repository from the
 * bundled catalogue resource and starts loading tabs. After a configuration change, it takes back
 * the repository returned by onRetainCustomNonConfigurationInstance, keeping the loaded tabs and
 * their purchase states without a reload. The browse fragment is added only when there is no saved
 * state, because otherwise the fragment manager restores the fragments that were showing.
 */
package com.solvanor.android.app.store;

import android.os.Bundle;

import com.solvanor.android.SkypeActivity;
import com.solvanor.android.SkypeApplication;
import com.solvanor.android.app.R;
import com.solvanor.android.app.store.model.Tab;
import com.solvanor.store.MediaStoreService;
import com.solvanor.store.StoreBilling;

/**
 * The media store: the browse screen of the store's tabs and, on a tab's click, its detail screen.
 */
public class MediaStoreActivity extends SkypeActivity {

    private MediaStoreRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        repository = (MediaStoreRepository) getLastCustomNonConfigurationInstance();
        if (repository == null) {
            repository = new MediaStoreRepository(new MediaStoreService(getResources(), R.raw.media_store_catalogue),
                    new StoreBilling(), SkypeApplication.getComponent(this).analytics());
            repository.loadTabs();
        }
        super.onCreate(savedInstanceState);
        setTitle(R.string.media_store_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MediaStoreBrowseFragment())
                    .commit();
        }
    }

    /** The tabs, with their purchase states, stay across a configuration change. */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return repository;
    }

    public MediaStoreRepository getRepository() {
        return repository;
    }

    /**
     * The detail screen gets only the tab's id and looks the Tab up again in the repository.
     * Adding the transaction to the back stack means Back returns to the browse list.
     */
    public void openTab(Tab tab) {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, MediaStoreTabDetailFragment.newInstance(tab.getId()))
                .addToBackStack(null)
                .commit();
    }
}
