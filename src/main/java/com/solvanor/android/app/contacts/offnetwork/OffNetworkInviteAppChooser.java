/*
 * Builds an invite message from the inviter's first name and a link, then hands it to Navigation.
 * Navigation opens an app chooser for SMS, email, general sharing, or an invite with no target
 * contact. When no link is given, buildMessage falls back to a configured download URL, choosing
 * the contact URL or the FAB URL depending on whether a contact is involved.
 */
package com.solvanor.android.app.contacts.offnetwork;

import com.solvanor.android.app.Navigation;
import com.solvanor.android.app.R;
import com.solvanor.android.app.contacts.ContactItem;
import com.solvanor.android.facade.ResourceFacade;

import java.util.Arrays;

import javax.inject.Inject;

public class OffNetworkInviteAppChooser {

    private final ResourceFacade resourceFacade;
    private final Navigation navigation;
    private final OffNetworkContactSettings settings;

    @Inject
    public OffNetworkInviteAppChooser(ResourceFacade resourceFacade, Navigation navigation, OffNetworkContactSettings settings) {
        this.resourceFacade = resourceFacade;
        this.navigation = navigation;
        this.settings = settings;
    }

    public void launchApp(ContactItem.Contactable contactable, String inviterFirstName, String link) {
        String message = buildMessage(inviterFirstName, link, true);
        // Only PHONE and EMAIL launch anything; any other contactable type builds the message and
        // then does nothing.
        switch (contactable.getType()) {
            case PHONE:
                navigation.launchAppChooserForSms(contactable.getAddress(), message);
                break;
            case EMAIL:
                navigation.launchAppChooserForEmail(contactable.getAddress(), resourceFacade.getString(R.string.text_join_skype), message);
                break;
        }
    }

    public void launchSharingApp(ContactItem contact, String inviterFirstName, String link) {
        String message = buildMessage(inviterFirstName, link, true);
        // The preferred app list comes from configuration and is passed on as a fixed-size list
        // backed by the array.
        String[] preferredApps = settings.getContactDetailsInviteSharingApps();
        navigation.launchAppChooserForSharing(contact.getDisplayName(), message, Arrays.asList(preferredApps));
    }

    public void launchSharingAppNoContact(String inviterFirstName, String link) {
        String message = buildMessage(inviterFirstName, link, false);
        navigation.launchInviteFriendsToSkype(resourceFacade.getString(R.string.text_join_skype), message);
    }

    /**
     * If link is null, fromContact true uses the contact download URL and fromContact false uses
     * the FAB download URL. A non-null link is used as given.
     */
    private String buildMessage(String inviterFirstName, String link, boolean fromContact) {
        if (link == null) {
            if (fromContact) {
                link = settings.getContactInviteDownloadUrl();
            } else {
                link = settings.getFabInviteDownloadUrl();
            }
        }
        return resourceFacade.getInviteMessage(inviterFirstName, link);
    }
}
