/*
 * Binds the off-network invite layout to two view models. One decides whether the contactable
 * chooser and the guard view are shown; the other supplies the chooser's list of contactables.
 * Each view model has its own observed slot (0 and 1) and its own dirty bits, so a change in one
 * re-reads and rewrites only the views that depend on it. As in the detail binding, setters and
 * property callbacks set bits under the binding's lock, and executeBindings snapshots and clears
 * them, calls the needed getters and applies the results. Bit 4, set by invalidateAll, is in both
 * masks and refreshes everything.
 */
package com.solvanor.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvanor.android.app.R;

public class OffNetworkContactInviteFragmentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.RelativeLayout mboundView0;
    public final com.solvanor.android.app.contacts.offnetwork.OffNetworkInviteContactableChooser offNetworkInviteContactChooser;
    public final android.view.View offNetworkInviteGuard;
    private com.solvanor.android.app.contacts.offnetwork.OffNetworkContactInviteViewModel mContactInviteViewModel;
    private com.solvanor.android.app.contacts.offnetwork.OffNetworkInviteContactableChooserViewModel mContactableChooserViewModel;
    private long mDirtyFlags = -1L;

    public OffNetworkContactInviteFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the invite view model, 1 for the chooser view model.
        super(bindingComponent, root, 2);
        // Three bound slots: the guard is at index 1 and the chooser at 2, and each cast must
        // match the widget there.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offNetworkInviteContactChooser = (com.solvanor.android.app.contacts.offnetwork.OffNetworkInviteContactableChooser) bindings[2];
        this.offNetworkInviteContactChooser.setTag(null);
        this.offNetworkInviteGuard = (android.view.View) bindings[1];
        this.offNetworkInviteGuard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 appears in both executeBindings masks (0x15 and 0x1a), so it refreshes the
            // visibility and the list together.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // contactInviteViewModel and contactableChooserViewModel select the two setters; any
            // other id returns false, and a wrong object type fails at the cast.
            case com.solvanor.android.app.BR.contactInviteViewModel:
                setContactInviteViewModel((com.solvanor.android.app.contacts.offnetwork.OffNetworkContactInviteViewModel) variable);
                return true;
            case com.solvanor.android.app.BR.contactableChooserViewModel:
                setContactableChooserViewModel((com.solvanor.android.app.contacts.offnetwork.OffNetworkInviteContactableChooserViewModel) variable);
                return true;
        }
        return false;
    }

    public void setContactInviteViewModel(com.solvanor.android.app.contacts.offnetwork.OffNetworkContactInviteViewModel ContactInviteViewModel) {
        // Slot 0 moves to the new invite view model; bit 0 lies only in mask 0x15, so only the
        // visibility is re-read.
        updateRegistration(0, ContactInviteViewModel);
        this.mContactInviteViewModel = ContactInviteViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public com.solvanor.android.app.contacts.offnetwork.OffNetworkContactInviteViewModel getContactInviteViewModel() {
        return mContactInviteViewModel;
    }
    public void setContactableChooserViewModel(com.solvanor.android.app.contacts.offnetwork.OffNetworkInviteContactableChooserViewModel ContactableChooserViewModel) {
        // Slot 1 and bit 1 belong to the chooser view model; bit 1 lies only in mask 0x1a, so only
        // the contactables list is re-read.
        updateRegistration(1, ContactableChooserViewModel);
        this.mContactableChooserViewModel = ContactableChooserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public com.solvanor.android.app.contacts.offnetwork.OffNetworkInviteContactableChooserViewModel getContactableChooserViewModel() {
        return mContactableChooserViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each callback by slot to the handler for that view model; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeContactInviteViewModel((com.solvanor.android.app.contacts.offnetwork.OffNetworkContactInviteViewModel) object, fieldId);
            case 1 :
                return onChangeContactableChooserViewModel((com.solvanor.android.app.contacts.offnetwork.OffNetworkInviteContactableChooserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactInviteViewModel(com.solvanor.android.app.contacts.offnetwork.OffNetworkContactInviteViewModel ContactInviteViewModel, int fieldId) {
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // contactableChooserIsVisible sets bit 2 (0x4), which lies in mask 0x15 = 0x10 | 0x4 |
            // 0x1.
            case com.solvanor.android.app.BR.contactableChooserIsVisible: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeContactableChooserViewModel(com.solvanor.android.app.contacts.offnetwork.OffNetworkInviteContactableChooserViewModel ContactableChooserViewModel, int fieldId) {
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // contactables sets bit 3 (0x8), which lies in mask 0x1a = 0x10 | 0x8 | 0x2.
            case com.solvanor.android.app.BR.contactables: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes during the pass set fresh bits for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int contactableChooserVisibility = 0;
        java.util.List<com.solvanor.android.app.contacts.ContactItem.Contactable> contactables = null;
        boolean contactableChooserIsVisible = false;
        // Both view models are read once, so the pass works on one consistent pair even if a
        // setter runs meanwhile.
        com.solvanor.android.app.contacts.offnetwork.OffNetworkContactInviteViewModel ContactInviteViewModel = mContactInviteViewModel;
        com.solvanor.android.app.contacts.offnetwork.OffNetworkInviteContactableChooserViewModel ContactableChooserViewModel = mContactableChooserViewModel;

        // Runs on invalidateAll, a new invite view model, or a visibility change; with a null view
        // model the flag stays false and both views become GONE.
        if ((dirtyFlags & 0x15L) != 0) {
                // Slot 0 is re-registered only when this group runs, and slot 1 only in the group
                // below, so each view model's listener is refreshed independently.
                updateRegistration(0, ContactInviteViewModel);
                if (ContactInviteViewModel != null) {
                    // read ContactInviteViewModel.contactableChooserIsVisible
                    contactableChooserIsVisible = ContactInviteViewModel.getContactableChooserIsVisible();
                }
                if((dirtyFlags & 0x15L) != 0) {
                    if(contactableChooserIsVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read ContactInviteViewModel.contactableChooserIsVisible ? View.VISIBLE : View.GONE
                    contactableChooserVisibility = ((contactableChooserIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                    updateRegistration(1, ContactableChooserViewModel);
                    if (ContactableChooserViewModel != null) {
                        // read ContactableChooserViewModel.contactables
                        contactables = ContactableChooserViewModel.getContactables();
                    }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.offNetworkInviteContactChooser.setVisibility(contactableChooserVisibility);
            // Chooser and guard share one visibility value, so they appear and disappear together.
            this.offNetworkInviteGuard.setVisibility(contactableChooserVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // When the chooser view model is null, the chooser receives null as its list.
            this.offNetworkInviteContactChooser.setContactables(contactables);
        }
    }

    public static OffNetworkContactInviteFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; the four-argument overload takes a
        // caller-supplied one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OffNetworkContactInviteFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (OffNetworkContactInviteFragmentBinding) android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.off_network_contact_invite_fragment, root, attachToRoot, bindingComponent);
    }

    public static OffNetworkContactInviteFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OffNetworkContactInviteFragmentBinding inflate(LayoutInflater inflater,
            android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then validates and binds the new root.
        return bind(inflater.inflate(R.layout.off_network_contact_invite_fragment, null, false), bindingComponent);
    }

    public static OffNetworkContactInviteFragmentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OffNetworkContactInviteFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, reporting the tag that was found.
        if (!"layout/off_network_contact_invite_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OffNetworkContactInviteFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): ContactInviteViewModel
        flag 1 (0x2L): ContactableChooserViewModel
        flag 2 (0x4L): ContactInviteViewModel.contactableChooserIsVisible
        flag 3 (0x8L): ContactableChooserViewModel.contactables
        flag 4 (0x10L): null
        flag 5 (0x20L): ContactInviteViewModel.contactableChooserIsVisible ? View.VISIBLE : View.GONE
        flag 6 (0x40L): ContactInviteViewModel.contactableChooserIsVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
