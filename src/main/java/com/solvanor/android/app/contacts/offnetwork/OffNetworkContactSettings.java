/*
 * Exposes off-network contact options read from EcsConfiguration: feature flags, invite download
 * URLs, invite link service parameters, and the variant of the improved contact details
 * experiment. No value is held here; each call queries ecsConfiguration again. The seven
 * experiment checks each compare the tag from getImprovementExperimentTag with TestA_User or
 * TestB_User.
 */
package com.solvanor.android.app.contacts.offnetwork;

import com.solvanor.android.analytics.ExperimentTag;
import com.solvanor.android.config.ecs.EcsConfiguration;
import com.solvanor.android.config.ecs.EcsKeys;

import javax.inject.Inject;

public class OffNetworkContactSettings {

    private final EcsConfiguration ecsConfiguration;

    @Inject
    public OffNetworkContactSettings(EcsConfiguration ecsConfiguration) {
        this.ecsConfiguration = ecsConfiguration;
    }

    public boolean showExternalContacts() {
        return ecsConfiguration.getBoolean(EcsKeys.SHOW_EXTERNAL_CONTACTS);
    }

    public boolean showExternalContactsInSearchResults() {
        return ecsConfiguration.getBoolean(EcsKeys.SHOW_EXTERNAL_CONTACTS_IN_SEARCH_RESULTS);
    }

    public String getContactInviteDownloadUrl() {
        return ecsConfiguration.getString(EcsKeys.CONTACT_INVITE_DOWNLOAD_URL);
    }

    public String getFabInviteDownloadUrl() {
        return ecsConfiguration.getString(EcsKeys.FAB_INVITE_DOWNLOAD_URL);
    }

    public boolean getInviteLinkServiceEnabled() {
        return ecsConfiguration.getBoolean(EcsKeys.OFF_NETWORK_INVITE_SERVICE_ENABLED);
    }

    public int getInviteLinkServiceSpinnerDelay() {
        return ecsConfiguration.getInt(EcsKeys.OFF_NETWORK_INVITE_SERVICE_SPINNER_DELAY);
    }

    public int getInviteLinkServiceTimeout() {
        return ecsConfiguration.getInt(EcsKeys.OFF_NETWORK_INVITE_SERVICE_TIMEOUT);
    }

    public String getInviteLinkServiceUrl() {
        return ecsConfiguration.getString(EcsKeys.OFF_NETWORK_INVITE_SERVICE_URL);
    }

    /**
     * True for both test groups, so TestA_User and TestB_User users see the improved design. Any
     * other tag, including null, gives false.
     */
    public boolean showImprovedContactDetailsDesign() {
        ExperimentTag tag = getImprovementExperimentTag();

        return tag == ExperimentTag.TestA_User || tag == ExperimentTag.TestB_User;
    }

    public boolean showImprovedContactDetailsHeader() {
        ExperimentTag tag = getImprovementExperimentTag();
        return tag == ExperimentTag.TestA_User || tag == ExperimentTag.TestB_User;

    }

    /**
     * The experiment splits the invite behaviour. TestA_User gets the explanation, the
     * more-options button and no SMS rate disclaimer. TestB_User gets the invite message, with the
     * explanation disabled.
     */
    public boolean showImprovedContactDetailsInviteExplanation() {
        return getImprovementExperimentTag() == ExperimentTag.TestA_User;
    }

    public boolean contactDetailsInviteExplanationDisabled() {
        return getImprovementExperimentTag() == ExperimentTag.TestB_User;
    }

    public boolean showContactDetailsMoreOptionsButton() {
        return getImprovementExperimentTag() == ExperimentTag.TestA_User;
    }

    public boolean showInviteMessageInContactDetails() {
        return getImprovementExperimentTag() == ExperimentTag.TestB_User;
    }

    public boolean contactDetailsSmsRateDisclaimerDisabled() {
        return getImprovementExperimentTag() == ExperimentTag.TestA_User;
    }

    /**
     * Splits a comma-separated configured list; for example "a,b" becomes {"a", "b"}. Spaces next
     * to commas are kept in the items.
     */
    public String[] getContactDetailsInviteSharingApps() {
        return ecsConfiguration.getString(EcsKeys.EXPERIMENT_IMPROVED_EXTERNAL_CONTACT_DETAILS_SHARING_APPS).split(",");
    }

    public String getContactDetailsServiceInviteLinkPlaceholder() {
        return ecsConfiguration.getString(EcsKeys.EXPERIMENT_IMPROVED_EXTERNAL_CONTACT_DETAILS_SERVICE_LINK_PLACEHOLDER);
    }

    /**
     * The single source of the tag for every experiment check above, read again on each call.
     */
    public ExperimentTag getImprovementExperimentTag() {
        return ecsConfiguration.getExperimentUserTag(EcsKeys.EXPERIMENT_IMPROVED_EXTERNAL_CONTACT_DETAILS);
    }
}
