/*
 * Keeps the chooser's list of contactables in step with OffNetworkContactRepository and relays the
 * user's actions to a ViewProxy. onViewActive stores the proxy, subscribes to the repository and
 * loads any contact already present. Each successful query result reloads the list and fires a
 * data-binding change, and onViewInactive unsubscribes. Clicks, back presses and guard clicks go
 * straight to the proxy.
 */
package com.solvanor.android.app.contacts.offnetwork;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;

import com.solvanor.Account;
import com.solvanor.android.app.BR;
import com.solvanor.android.app.contacts.ContactItem;
import com.solvanor.android.inject.PerActivity;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class OffNetworkInviteContactableChooserViewModel extends BaseObservable implements OffNetworkContactRepository.QueryCompleteListener {

    interface ViewProxy {
        void onContactableSelected(ContactItem.Contactable contactable);
        boolean handleBackPressed();
        boolean handleGuardClicked();
    }

    private ViewProxy viewProxy;

    private final OffNetworkInviteAppChooser offNetworkInviteAppChooser;
    private final OffNetworkContactRepository offNetworkContactRepository;

    private final Account account;

    /**
     * Starts as an empty list and is replaced, never set to null, so getContactables can be bound
     * before any contact arrives.
     */
    @NonNull
    private List<ContactItem.Contactable> contactables;

    @Inject
    public OffNetworkInviteContactableChooserViewModel(
            OffNetworkInviteAppChooser offNetworkInviteAppChooser,
            OffNetworkContactRepository offNetworkContactRepository,
            Account account) {

        this.offNetworkInviteAppChooser = offNetworkInviteAppChooser;
        this.offNetworkContactRepository = offNetworkContactRepository;
        this.account = account;

        contactables = Collections.emptyList();
    }

    public void onViewActive(ViewProxy viewProxy) {
        this.viewProxy = viewProxy;
        offNetworkContactRepository.addListener(this);
        updateContactables();
    }

    public void onViewInactive() {
        offNetworkContactRepository.removeListener(this);
    }

    /**
     * Failed queries are ignored, so the last loaded list stays on screen.
     */
    @Override
    public void onOffNetworkContactItemQueryComplete(boolean success) {
        if (success) {
            updateContactables();
        }
    }

    @Bindable
    public List<ContactItem.Contactable> getContactables() {
        return contactables;
    }

    /**
     * Requires onViewActive to have run so that viewProxy is set. The index is a position in the
     * current contactables list, as mapped by the chooser view.
     */
    public void onClickContactable(int index) {
        viewProxy.onContactableSelected(contactables.get(index));
    }

    public void onBackPressed() {
        viewProxy.handleBackPressed();
    }

    public void onGuardClicked() {
        viewProxy.handleGuardClicked();
    }

    private void updateContactables() {
        ContactItem contactItem = offNetworkContactRepository.getOffNetworkContactItem();
        // With no contact yet, the list and bindings are left unchanged.
        if (contactItem != null) {
            this.contactables = contactItem.getLocalContactContactables();
            notifyPropertyChanged(BR.contactables);
        }
    }
}
