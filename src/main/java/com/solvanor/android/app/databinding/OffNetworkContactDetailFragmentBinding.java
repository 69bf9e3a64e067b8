/*
 * Keeps the off-network contact detail layout in step with one view model. A setter or a
 * property-change callback sets bits in a dirty mask and calls requestRebind, which leads to
 * executeBindings. That method snapshots and clears the mask, calls only the getters whose bits
 * are set, and pushes each value to its widget. The mask is shared between callbacks and the
 * binding pass, so every read and write of it is synchronized on the binding. Bit 0 (view model
 * replaced) and bit 17 (invalidateAll) are in every mask, so either one refreshes all widgets.
 * Instances come from the static inflate or bind methods, and bind checks the root view's tag
 * before constructing.
 */
package com.solvanor.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvanor.android.app.R;

/**
 * Buttons, the avatar and the two name and contact-method views are public for callers; the
 * remaining views are reached only through this binding's own writes.
 */
public class OffNetworkContactDetailFragmentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both arrays are passed to mapBindings as null, so no included layouts or id-only views are
     * looked up beyond the ten bound slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.Button buttonInvite;
    public final android.widget.Button buttonShareInvite;
    private final android.widget.LinearLayout mboundView0;
    /**
     * The numbered text views are named by their slot: executeBindings writes the invite
     * explanation to 4, the invite message to 5, the invite link placeholder to 6 and the SMS rate
     * disclaimer to 8.
     */
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView8;
    public final com.solvanor.android.widget.SkypeAvatarView offNetworkInviteAvatar;
    public final com.solvanor.android.widget.DisplayPhoneNumberLeftToRightTextView offNetworkInviteContactMethod;
    public final com.solvanor.android.widget.DisplayPhoneNumberLeftToRightTextView offNetworkInviteFullName;
    private com.solvanor.android.app.contacts.offnetwork.OffNetworkContactDetailViewModel mOffNetworkContactDetailViewModel;
    /**
     * Pending-update bits, numbered as in the flag mapping at the end of the class. The field
     * starts at all ones so a binding counts as pending even before the constructor's
     * invalidateAll narrows it to bit 17.
     */
    private long mDirtyFlags = -1L;

    public OffNetworkContactDetailFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observable slot, local field 0, for the view model;
        // onFieldChange receives that index back.
        super(bindingComponent, root, 1);
        // Collects the bound views into an array of ten; each cast below must match the widget at
        // its index, or a ClassCastException follows.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.buttonInvite = (android.widget.Button) bindings[7];
        this.buttonInvite.setTag(null);
        this.buttonShareInvite = (android.widget.Button) bindings[9];
        this.buttonShareInvite.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.offNetworkInviteAvatar = (com.solvanor.android.widget.SkypeAvatarView) bindings[1];
        this.offNetworkInviteAvatar.setTag(null);
        this.offNetworkInviteContactMethod = (com.solvanor.android.widget.DisplayPhoneNumberLeftToRightTextView) bindings[3];
        this.offNetworkInviteContactMethod.setTag(null);
        this.offNetworkInviteFullName = (com.solvanor.android.widget.DisplayPhoneNumberLeftToRightTextView) bindings[2];
        this.offNetworkInviteFullName.setTag(null);
        // Associates this binding with the root view so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the widgets show view-model
        // values, or the null, zero and false defaults when none is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 17 alone is enough, because every test in executeBindings includes 0x20000.
            // Assigning rather than OR-ing drops narrower pending bits, which this bit already
            // covers.
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the mask; any bit set by a callback afterwards
            // makes it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Any other variable id returns false so the caller can tell this layout has no such
            // variable; the cast throws if the object is not this view model type.
            case com.solvanor.android.app.BR.offNetworkContactDetailViewModel:
                setOffNetworkContactDetailViewModel((com.solvanor.android.app.contacts.offnetwork.OffNetworkContactDetailViewModel) variable);
                return true;
        }
        return false;
    }

    public void setOffNetworkContactDetailViewModel(com.solvanor.android.app.contacts.offnetwork.OffNetworkContactDetailViewModel OffNetworkContactDetailViewModel) {
        // Moves observed slot 0 from the previous view model to this one, so change callbacks from
        // the old one stop marking this binding dirty.
        updateRegistration(0, OffNetworkContactDetailViewModel);
        this.mOffNetworkContactDetailViewModel = OffNetworkContactDetailViewModel;
        synchronized(this) {
            // Bit 0 is in every mask, so a new view model, or null, refreshes every widget on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public com.solvanor.android.app.contacts.offnetwork.OffNetworkContactDetailViewModel getOffNetworkContactDetailViewModel() {
        return mOffNetworkContactDetailViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed slot; a callback for any other slot is ignored by
            // returning false.
            case 0 :
                return onChangeOffNetworkContactDetailViewModel((com.solvanor.android.app.contacts.offnetwork.OffNetworkContactDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOffNetworkContactDetailViewModel(com.solvanor.android.app.contacts.offnetwork.OffNetworkContactDetailViewModel OffNetworkContactDetailViewModel, int fieldId) {
        // Each property id sets its own bit, and returning true tells the base class a rebind is
        // needed. _all means the whole object changed and is treated like a new view model.
        // Example: a fullName change sets 0x8, and the only mask containing 0x8 is
        // 0x20009, so on the next pass only the full-name text is re-read and rewritten.
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.avatar: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.avatarMarginTop: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.fullName: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.fullNameMarginTop: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.contactMethod: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.contactMethodFontSize: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.inviteExplanationStringResourceId: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.inviteExplanationPaddingTop: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.inviteMessage: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.inviteMessageIsVisible: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.inviteLinkPlaceholder: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.inviteLinkIsVisible: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.inviteButtonEnabled: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.inviteButtonMarginTop: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.smsRateDisclaimerStringResourceId: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.moreOptionsButtonIsVisible: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        // Unknown property ids leave the mask unchanged and report that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen under one lock. A property change arriving while the views are
        // being written sets bits in the cleared field and gets its own pass rather than being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, zero or false; when the view model is null, these defaults are
        // what reach the widgets.
        int inviteMessageVisibility = 0;
        float contactMethodFontSize = 0f;
        java.lang.String contactMethod = null;
        android.graphics.drawable.Drawable avatar = null;
        int inviteLinkVisibility = 0;
        int fullNameMarginTop = 0;
        java.lang.String fullName = null;
        boolean inviteButtonEnabled = false;
        int inviteButtonMarginTop = 0;
        java.lang.String inviteLinkPlaceholder = null;
        int avatarMarginTop = 0;
        int inviteExplanationPaddingTop = 0;
        int inviteExplanationStringResourceId = 0;
        int smsRateDisclaimerStringResourceId = 0;
        boolean inviteLinkIsVisible = false;
        int moreOptionsButtonVisibility = 0;
        boolean moreOptionsButtonIsVisible = false;
        java.lang.String inviteMessage = null;
        boolean inviteMessageIsVisible = false;
        // Read once into a local, so the whole pass uses one view model even if the setter runs on
        // another thread meanwhile.
        com.solvanor.android.app.contacts.offnetwork.OffNetworkContactDetailViewModel OffNetworkContactDetailViewModel = mOffNetworkContactDetailViewModel;

        // 0x3ffff covers bits 0 to 17, every input bit, so this block runs whenever anything is
        // pending.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // Re-registers slot 0 with the current view model so property callbacks keep arriving
            // after this pass.
            updateRegistration(0, OffNetworkContactDetailViewModel);

            // Each mask is bit 17, bit 0 and one property bit. For example, 0x20009 is 0x20000 |
            // 0x8 | 0x1, so fullName is re-read on invalidateAll, on a new view model, or on a
            // fullName change, and skipped otherwise.
            if (((dirtyFlags & 0x20009L) != 0)) {
                    if (OffNetworkContactDetailViewModel != null) {
                        // read OffNetworkContactDetailViewModel.fullName
                        fullName = OffNetworkContactDetailViewModel.getFullName();
                    }
            }
            if (((dirtyFlags & 0x20011L) != 0)) {
                    if (OffNetworkContactDetailViewModel != null) {
                        // read OffNetworkContactDetailViewModel.fullNameMarginTop
                        fullNameMarginTop = OffNetworkContactDetailViewModel.getFullNameMarginTop();
                    }
            }
            if (((dirtyFlags & 0x20021L) != 0)) {
                    if (OffNetworkContactDetailViewModel != null) {
                        // read OffNetworkContactDetailViewModel.contactMethod
                        contactMethod = OffNetworkContactDetailViewModel.getContactMethod();
                    }
            }
            if (((dirtyFlags & 0x22001L) != 0)) {
                    if (OffNetworkContactDetailViewModel != null) {
                        // read OffNetworkContactDetailViewModel.inviteButtonEnabled
                        inviteButtonEnabled = OffNetworkContactDetailViewModel.getInviteButtonEnabled();
                    }
            }
            if (((dirtyFlags & 0x24001L) != 0)) {
                    if (OffNetworkContactDetailViewModel != null) {
                        // read OffNetworkContactDetailViewModel.inviteButtonMarginTop
                        inviteButtonMarginTop = OffNetworkContactDetailViewModel.getInviteButtonMarginTop();
                    }
            }
            if (((dirtyFlags & 0x20041L) != 0)) {
                    if (OffNetworkContactDetailViewModel != null) {
                        // read OffNetworkContactDetailViewModel.contactMethodFontSize
                        contactMethodFontSize = OffNetworkContactDetailViewModel.getContactMethodFontSize();
                    }
            }
            // The flag is read only when it or the whole binding is dirty; its boolean is then
            // turned into a View visibility constant below.
            if (((dirtyFlags & 0x21001L) != 0)) {
                if (OffNetworkContactDetailViewModel != null) {
                    // read OffNetworkContactDetailViewModel.inviteLinkIsVisible
                    inviteLinkIsVisible = OffNetworkContactDetailViewModel.getInviteLinkIsVisible();
                }
                if((dirtyFlags & 0x21001L) != 0) {
                    if(inviteLinkIsVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read OffNetworkContactDetailViewModel.inviteLinkIsVisible ? View.VISIBLE : View.GONE
                    inviteLinkVisibility = ((inviteLinkIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x28001L) != 0)) {
                    if (OffNetworkContactDetailViewModel != null) {
                        // read OffNetworkContactDetailViewModel.smsRateDisclaimerStringResourceId
                        smsRateDisclaimerStringResourceId = OffNetworkContactDetailViewModel.getSmsRateDisclaimerStringResourceId();
                    }
            }
            if (((dirtyFlags & 0x20081L) != 0)) {
                if (OffNetworkContactDetailViewModel != null) {
                    // read OffNetworkContactDetailViewModel.inviteExplanationStringResourceId
                    inviteExplanationStringResourceId = OffNetworkContactDetailViewModel.getInviteExplanationStringResourceId();
                }
            }
            if (((dirtyFlags & 0x20101L) != 0)) {
                    if (OffNetworkContactDetailViewModel != null) {
                        // read OffNetworkContactDetailViewModel.inviteExplanationPaddingTop
                        inviteExplanationPaddingTop = OffNetworkContactDetailViewModel.getInviteExplanationPaddingTop();
                    }
            }
            if (((dirtyFlags & 0x20005L) != 0)) {
                    if (OffNetworkContactDetailViewModel != null) {
                        // read OffNetworkContactDetailViewModel.avatarMarginTop
                        avatarMarginTop = OffNetworkContactDetailViewModel.getAvatarMarginTop();
                    }
            }
            // Same pattern for the share-invite button: the flag maps to VISIBLE or GONE, and with
            // a null view model the button is GONE.
            if (((dirtyFlags & 0x30001L) != 0)) {
                if (OffNetworkContactDetailViewModel != null) {
                    // read OffNetworkContactDetailViewModel.moreOptionsButtonIsVisible
                    moreOptionsButtonIsVisible = OffNetworkContactDetailViewModel.getMoreOptionsButtonIsVisible();
                }
                if((dirtyFlags & 0x30001L) != 0) {
                    if(moreOptionsButtonIsVisible) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read OffNetworkContactDetailViewModel.moreOptionsButtonIsVisible ? View.VISIBLE : View.GONE
                    moreOptionsButtonVisibility = ((moreOptionsButtonIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x20201L) != 0)) {
                    if (OffNetworkContactDetailViewModel != null) {
                        // read OffNetworkContactDetailViewModel.inviteMessage
                        inviteMessage = OffNetworkContactDetailViewModel.getInviteMessage();
                    }
            }
            // The invite message view's visibility follows this flag; false, including with no
            // view model, hides it as GONE.
            if (((dirtyFlags & 0x20401L) != 0)) {
                    if (OffNetworkContactDetailViewModel != null) {
                        // read OffNetworkContactDetailViewModel.inviteMessageIsVisible
                        inviteMessageIsVisible = OffNetworkContactDetailViewModel.getInviteMessageIsVisible();
                    }
                if((dirtyFlags & 0x20401L) != 0) {
                    if(inviteMessageIsVisible) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read OffNetworkContactDetailViewModel.inviteMessageIsVisible ? View.VISIBLE : View.GONE
                    inviteMessageVisibility = ((inviteMessageIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x20801L) != 0)) {
                    if (OffNetworkContactDetailViewModel != null) {
                        // read OffNetworkContactDetailViewModel.inviteLinkPlaceholder
                        inviteLinkPlaceholder = OffNetworkContactDetailViewModel.getInviteLinkPlaceholder();
                    }
            }
            if (((dirtyFlags & 0x20003L) != 0)) {
                    if (OffNetworkContactDetailViewModel != null) {
                        // read OffNetworkContactDetailViewModel.avatar
                        avatar = OffNetworkContactDetailViewModel.getAvatar();
                    }
            }
        }
        // Writes use the same masks as the reads, so a widget is touched only when its value was
        // read in this pass; a widget whose bit is clear keeps its current state.
        if ((dirtyFlags & 0x22001L) != 0) {
            this.buttonInvite.setEnabled(inviteButtonEnabled);
        }
        if ((dirtyFlags & 0x24001L) != 0) {
            // Margins, resource-id text and the avatar drawable go through BindingAdapters helpers
            // instead of plain widget setters.
            com.solvanor.android.util.databinding.BindingAdapters.setTopMargin(this.buttonInvite, inviteButtonMarginTop);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            this.buttonShareInvite.setVisibility(moreOptionsButtonVisibility);
        }
        if ((dirtyFlags & 0x20081L) != 0) {
            com.solvanor.android.util.databinding.BindingAdapters.setTextFromResource(this.mboundView4, inviteExplanationStringResourceId);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            // Both calls take inviteExplanationPaddingTop, so a change to that one property
            // updates the explanation view and the invite-message view together.
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView4, inviteExplanationPaddingTop);
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView5, inviteExplanationPaddingTop);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            // A null message, as with no view model, leaves the view with empty text.
            this.mboundView5.setText(inviteMessage);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
            this.mboundView5.setVisibility(inviteMessageVisibility);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            this.mboundView6.setText(inviteLinkPlaceholder);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
            this.mboundView6.setVisibility(inviteLinkVisibility);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            // The disclaimer text comes from a resource id held by the view model, not from a
            // string, and is rewritten only when bit 15 or a full refresh is pending.
            com.solvanor.android.util.databinding.BindingAdapters.setTextFromResource(this.mboundView8, smsRateDisclaimerStringResourceId);
        }
        if ((dirtyFlags & 0x20005L) != 0) {
            com.solvanor.android.util.databinding.BindingAdapters.setTopMargin(this.offNetworkInviteAvatar, avatarMarginTop);
        }
        if ((dirtyFlags & 0x20003L) != 0) {
            // The avatar bit (0x2) is separate from the avatar margin bit (0x4), so a new drawable
            // does not reapply the margin, and a new margin does not reapply the drawable.
            com.solvanor.android.util.databinding.BindingAdapters.setAvatarDrawable(this.offNetworkInviteAvatar, avatar);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            this.offNetworkInviteContactMethod.setText(contactMethod);
        }
        if ((dirtyFlags & 0x20041L) != 0) {
            // COMPLEX_UNIT_PX makes the view model's value raw pixels rather than scaled sp; a
            // null view model yields size 0.
            this.offNetworkInviteContactMethod.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, contactMethodFontSize);
        }
        if ((dirtyFlags & 0x20009L) != 0) {
            this.offNetworkInviteFullName.setText(fullName);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            // Top margin of the full-name view is independent of its text: bit 4 here, bit 3 for
            // the text.
            com.solvanor.android.util.databinding.BindingAdapters.setTopMargin(this.offNetworkInviteFullName, fullNameMarginTop);
        }
    }

    public static OffNetworkContactDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; the four-argument overload lets a caller
        // supply its own.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OffNetworkContactDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding itself; the cast relies on
        // this layout id mapping to this class.
        return (OffNetworkContactDetailFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.off_network_contact_detail_fragment, root, attachToRoot, bindingComponent);
    }

    public static OffNetworkContactDetailFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OffNetworkContactDetailFragmentBinding inflate(LayoutInflater inflater,
            android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root is left unattached; bind
        // then checks its tag.
        return bind(inflater.inflate(R.layout.off_network_contact_detail_fragment, null, false), bindingComponent);
    }

    public static OffNetworkContactDetailFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OffNetworkContactDetailFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view inflated from another layout fails here
        // with a RuntimeException naming the tag it found.
        if (!"layout/off_network_contact_detail_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OffNetworkContactDetailFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): OffNetworkContactDetailViewModel
        flag 1 (0x2L): OffNetworkContactDetailViewModel.avatar
        flag 2 (0x4L): OffNetworkContactDetailViewModel.avatarMarginTop
        flag 3 (0x8L): OffNetworkContactDetailViewModel.fullName
        flag 4 (0x10L): OffNetworkContactDetailViewModel.fullNameMarginTop
        flag 5 (0x20L): OffNetworkContactDetailViewModel.contactMethod
        flag 6 (0x40L): OffNetworkContactDetailViewModel.contactMethodFontSize
        flag 7 (0x80L): OffNetworkContactDetailViewModel.inviteExplanationStringResourceId
        flag 8 (0x100L): OffNetworkContactDetailViewModel.inviteExplanationPaddingTop
        flag 9 (0x200L): OffNetworkContactDetailViewModel.inviteMessage
        flag 10 (0x400L): OffNetworkContactDetailViewModel.inviteMessageIsVisible
        flag 11 (0x800L): OffNetworkContactDetailViewModel.inviteLinkPlaceholder
        flag 12 (0x1000L): OffNetworkContactDetailViewModel.inviteLinkIsVisible
        flag 13 (0x2000L): OffNetworkContactDetailViewModel.inviteButtonEnabled
        flag 14 (0x4000L): OffNetworkContactDetailViewModel.inviteButtonMarginTop
        flag 15 (0x8000L): OffNetworkContactDetailViewModel.smsRateDisclaimerStringResourceId
        flag 16 (0x10000L): OffNetworkContactDetailViewModel.moreOptionsButtonIsVisible
        flag 17 (0x20000L): null
        flag 18 (0x40000L): OffNetworkContactDetailViewModel.inviteLinkIsVisible ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): OffNetworkContactDetailViewModel.inviteLinkIsVisible ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): OffNetworkContactDetailViewModel.moreOptionsButtonIsVisible ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): OffNetworkContactDetailViewModel.moreOptionsButtonIsVisible ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): OffNetworkContactDetailViewModel.inviteMessageIsVisible ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): OffNetworkContactDetailViewModel.inviteMessageIsVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
