/*
 * Turns each way of inviting into a single request to the invite link manager, whose callback
 * starts the matching app chooser with the inviter's first name and the link and then reports the
 * send. Each request gets its own handler from the provider, and the callback runs on that
 * handler's thread. The link may be null, and link != null tells telemetry whether a service link
 * was used. The class also holds whether the contactable chooser is shown, which the invite
 * activity sets and a pick clears.
 */
package com.solvanor.android.app.contacts.offnetwork;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Handler;

import com.solvanor.Account;
import com.solvanor.android.app.BR;
import com.solvanor.android.app.contacts.ContactItem;
import com.solvanor.android.inject.PerActivity;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Sends an invitation to the off-network contact of the repository: to one of its numbers or
 * addresses picked in the contactable chooser, through the share chooser, or, with no contact, to
 * whoever the user shares it with. Each waits for the invite link first.
 */
@PerActivity
public class OffNetworkContactInviteViewModel extends BaseObservable {

    private final OffNetworkInviteAppChooser offNetworkInviteAppChooser;
    private final OffNetworkContactRepository offNetworkContactRepository;
    private final OffNetworkInviteTelemetryReporter telemetryReporter;
    private final OffNetworkInviteLinkManager inviteLinkManager;
    private final Account account;
    private final Provider<Handler> handlerProvider;

    private boolean contactableChooserIsVisible;

    @Inject
    public OffNetworkContactInviteViewModel(OffNetworkInviteAppChooser offNetworkInviteAppChooser,
            OffNetworkContactRepository offNetworkContactRepository,
            OffNetworkInviteTelemetryReporter telemetryReporter,
            OffNetworkInviteLinkManager inviteLinkManager,
            OffNetworkContactSettings settings,
            Account account,
            Provider<Handler> handlerProvider) {
        this.offNetworkInviteAppChooser = offNetworkInviteAppChooser;
        this.offNetworkContactRepository = offNetworkContactRepository;
        this.telemetryReporter = telemetryReporter;
        this.inviteLinkManager = inviteLinkManager;
        this.account = account;
        this.handlerProvider = handlerProvider;
    }

    /** The first word of the signed-in user's full name, else the sign-in name; empty when signed out. */
    static String getInviterFirstName(Account account) {
        if (account == null) {
            return "";
        }
        String fullName = account.getFullnameProp().trim();
        // The name is split on whitespace after trimming, so index 0 is always the first word, and
        // "  first  second " gives "first"; an empty trimmed name falls back to the sign-in name.
        return fullName.isEmpty() ? account.getSigninNameProp() : fullName.split("\\s+")[0];
    }

    @Bindable
    public boolean getContactableChooserIsVisible() {
        return contactableChooserIsVisible;
    }

    public void setContactableChooserIsVisible(boolean visible) {
        contactableChooserIsVisible = visible;
        // Only this one property is notified, so the binding re-reads just this getter.
        notifyPropertyChanged(BR.contactableChooserIsVisible);
    }

    public void onContactableSelected(final ContactItem.Contactable contactable) {
        // The chooser is hidden before the request so that it is already gone while the link may
        // take up to the service timeout.
        setContactableChooserIsVisible(false);
        inviteLinkManager.requestInviteLink(handlerProvider.get(), link -> {
            offNetworkInviteAppChooser.launchApp(contactable, getInviterFirstName(account), link);
            // The name of the contactable type's enum constant becomes the channel that telemetry
            // reports.
            telemetryReporter.reportInviteSent(contactable.getType().name(), link != null);
        });
    }

    public void onShareInvite() {
        final ContactItem contact = offNetworkContactRepository.getOffNetworkContactItem();
        // Nothing is requested or reported until the repository holds a contact.
        if (contact == null) {
            return;
        }
        inviteLinkManager.requestInviteLink(handlerProvider.get(), link -> {
            offNetworkInviteAppChooser.launchSharingApp(contact, getInviterFirstName(account), link);
            telemetryReporter.reportInviteSent("SHARE", link != null);
        });
    }

    public void onInviteWithoutContact() {
        inviteLinkManager.requestInviteLink(handlerProvider.get(), link -> {
            offNetworkInviteAppChooser.launchSharingAppNoContact(getInviterFirstName(account), link);
            telemetryReporter.reportInviteSent("NO_CONTACT", link != null);
        });
    }
}
