/*
 * Exposes the detail screen's text, sizes, colours and visibility to data binding, and computes
 * each getter again from the repository's current contact and the settings. It holds only
 * references and no screen state of its own. notifyChange therefore re-binds everything by making
 * the binding call every getter again. The view calls onViewActive on start and onViewInactive on
 * stop, and between them each finished repository query re-binds the screen. Layout sizes come in
 * pairs of dimension resources, and the improved-design setting picks one of each pair.
 */
package com.solvanor.android.app.contacts.offnetwork;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.solvanor.Account;
import com.solvanor.android.app.BR;
import com.solvanor.android.app.R;
import com.solvanor.android.app.contacts.ContactItem;
import com.solvanor.android.facade.ResourceFacade;
import com.solvanor.android.inject.PerActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The off-network contact detail screen: the contact of the repository with its numbers and
 * addresses, or the not-found text when the lookup failed, and the invite part laid out as the
 * improved-contact-details experiment group of the user asks.
 */
@PerActivity
public class OffNetworkContactDetailViewModel extends BaseObservable implements OffNetworkContactRepository.QueryCompleteListener {

    private final Context context;
    private final ResourceFacade resourceFacade;
    private final OffNetworkContactRepository offNetworkContactRepository;
    private final OffNetworkContactSettings settings;
    private final Account account;

    @Inject
    public OffNetworkContactDetailViewModel(Context context, ResourceFacade resourceFacade,
            OffNetworkContactRepository offNetworkContactRepository, OffNetworkContactSettings settings, Account account) {
        this.context = context;
        this.resourceFacade = resourceFacade;
        this.offNetworkContactRepository = offNetworkContactRepository;
        this.settings = settings;
        this.account = account;
    }

    /**
     * Registering and re-binding at once means a query that finished while the view was stopped
     * still shows when it starts again.
     */
    public void onViewActive() {
        offNetworkContactRepository.addListener(this);
        notifyChange();
    }

    public void onViewInactive() {
        offNetworkContactRepository.removeListener(this);
    }

    @Override
    public void onOffNetworkContactItemQueryComplete(boolean success) {
        // The success flag is not needed here, because getFullName asks the repository itself
        // whether the last query failed.
        notifyChange();
    }

    private boolean improvedDesign() {
        return settings.showImprovedContactDetailsDesign();
    }

    /**
     * Returns the chosen resource's pixel size, rounded to an integer; with the improved design
     * on, getAvatarMarginTop reads off_network_avatar_margin_top_improved, otherwise
     * off_network_avatar_margin_top.
     */
    private int dimension(int improvedResId, int resId) {
        return context.getResources().getDimensionPixelSize(improvedDesign() ? improvedResId : resId);
    }

    @Bindable
    public String getFullName() {
        ContactItem contact = offNetworkContactRepository.getOffNetworkContactItem();
        if (contact != null) {
            return contact.getDisplayName();
        }
        // With no contact, the not-found text appears only after a failed query; otherwise the
        // name is null.
        return offNetworkContactRepository.didLastOffNetworkContactQueryFail()
                ? resourceFacade.getString(R.string.off_network_contact_not_found) : null;
    }

    /** Each number and address of the contact, one a line. */
    @Bindable
    public String getContactMethod() {
        ContactItem contact = offNetworkContactRepository.getOffNetworkContactItem();
        if (contact == null) {
            return null;
        }
        // The lines keep the order of the contact's contactables, so two contactables give
        // "first\nsecond"; a contact with none yields an empty string rather than null.
        List<String> addresses = new ArrayList<>();
        for (ContactItem.Contactable contactable : contact.getLocalContactContactables()) {
            addresses.add(contactable.getAddress());
        }
        return TextUtils.join("\n", addresses);
    }

    @Bindable
    public Drawable getAvatar() {
        return ContextCompat.getDrawable(context, R.drawable.off_network_avatar_placeholder);
    }

    @Bindable
    public int getAvatarMarginTop() {
        return dimension(R.dimen.off_network_avatar_margin_top_improved, R.dimen.off_network_avatar_margin_top);
    }

    @Bindable
    public int getFullNameMarginTop() {
        return dimension(R.dimen.off_network_full_name_margin_top_improved, R.dimen.off_network_full_name_margin_top);
    }

    @Bindable
    public float getContactMethodFontSize() {
        // A float is returned, but the value is already rounded to whole pixels because dimension
        // uses getDimensionPixelSize.
        return dimension(R.dimen.off_network_contact_method_font_size_improved, R.dimen.off_network_contact_method_font_size);
    }

    @Bindable
    public int getInviteButtonMarginTop() {
        return dimension(R.dimen.off_network_invite_button_margin_top_improved, R.dimen.off_network_invite_button_margin_top);
    }

    @Bindable
    public int getInviteExplanationPaddingTop() {
        return dimension(R.dimen.off_network_invite_explanation_padding_top_improved, R.dimen.off_network_invite_explanation_padding_top);
    }

    /** The invite button works once the contact has a number or an address to invite through. */
    @Bindable
    public boolean getInviteButtonEnabled() {
        ContactItem contact = offNetworkContactRepository.getOffNetworkContactItem();
        // False both while no contact is loaded and for a loaded contact with nothing to invite
        // through.
        return contact != null && !contact.getLocalContactContactables().isEmpty();
    }

    @Bindable
    public int getInviteExplanationStringResourceId() {
        // A result of 0 means no string resource, and the disabled flag takes precedence over the
        // improved-explanation flag.
        if (settings.contactDetailsInviteExplanationDisabled()) {
            return 0;
        }
        return settings.showImprovedContactDetailsInviteExplanation()
                ? R.string.off_network_invite_explanation_improved : R.string.off_network_invite_explanation;
    }

    @Bindable
    public boolean getInviteMessageIsVisible() {
        return settings.showInviteMessageInContactDetails();
    }

    /** The text the contact gets, with the download link that stands in for the personal one. */
    @Bindable
    public String getInviteMessage() {
        // The message is rebuilt on each bind from the account and settings, using the same
        // first-name rule the invite view model uses when it sends.
        return resourceFacade.getInviteMessage(OffNetworkContactInviteViewModel.getInviterFirstName(account),
                settings.getContactInviteDownloadUrl());
    }

    /** Shown with the message when the invite link service makes a personal link. */
    @Bindable
    public boolean getInviteLinkIsVisible() {
        // Both conditions must hold: the link line shows only alongside a visible message and only
        // with the link service enabled.
        return getInviteMessageIsVisible() && settings.getInviteLinkServiceEnabled();
    }

    @Bindable
    public String getInviteLinkPlaceholder() {
        return settings.getContactDetailsServiceInviteLinkPlaceholder();
    }

    @Bindable
    public int getSmsRateDisclaimerStringResourceId() {
        // Uses the same convention as the explanation, where 0 stands for no string resource.
        return settings.contactDetailsSmsRateDisclaimerDisabled() ? 0 : R.string.off_network_sms_rate_disclaimer;
    }

    @Bindable
    public boolean getMoreOptionsButtonIsVisible() {
        return settings.showContactDetailsMoreOptionsButton();
    }

    /** The toolbar: the contact's name in the improved header, else the screen title. */
    @Bindable
    public String getHeaderText() {
        // Because this goes through getFullName, the improved header shows null or the not-found
        // text until the contact has loaded.
        return settings.showImprovedContactDetailsHeader()
                ? getFullName() : resourceFacade.getString(R.string.off_network_contact_detail_title);
    }

    @Bindable
    public int getHeaderColor() {
        return ContextCompat.getColor(context, settings.showImprovedContactDetailsHeader()
                ? R.color.off_network_header_text_improved : R.color.off_network_header_text);
    }

    /** The improved header lies flat on the screen. */
    @Bindable
    public float getHeaderElevation() {
        Resources resources = context.getResources();
        // Unlike the other sizes, the plain header's elevation comes from getDimension and is not
        // rounded to whole pixels.
        return settings.showImprovedContactDetailsHeader() ? 0 : resources.getDimension(R.dimen.off_network_header_elevation);
    }
}
