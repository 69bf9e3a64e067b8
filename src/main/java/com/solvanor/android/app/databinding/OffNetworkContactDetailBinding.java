/*
 * Binds an off-network contact detail view model to a screen header. The model's header text and
 * color go to a text view, and its elevation goes to the toolbar. The setter and the model's
 * property callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits and applies only the matching values. Bit 0x1 is the model reference, 0x2
 * elevation, 0x4 text, 0x8 color and 0x10 a full refresh.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvanor.android.app.R;
import com.solvanor.android.app.contacts.offnetwork.OffNetworkContactDetailViewModel;

public class OffNetworkContactDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The scroll view has an id but no bound value, so mapBindings finds it by this id and stores
     * it at index 3. Unlike the other views, its tag is not cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.off_network_invite_scroll_view, 3);
    }
    // views
    public final android.widget.ScrollView offNetworkInviteScrollView;
    public final android.support.v7.widget.Toolbar toolBar;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView2;
    // variables
    private OffNetworkContactDetailViewModel mOffNetworkContactDe;

    /**
     * mapBindings fills four slots: 0 is the root layout, 1 the toolbar, 2 the header text and 3
     * the scroll view.
     */
    public OffNetworkContactDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.offNetworkInviteScrollView = (android.widget.ScrollView) bindings[3];
        this.toolBar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.solvanor.android.app.BR.offNetworkContactDetailViewModel == variableId) {
            setOffNetworkContactDetailViewModel((OffNetworkContactDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the property listener to the new model and sets 0x1. Every read in executeBindings
     * tests 0x1, so all three values are reloaded.
     */
    public void setOffNetworkContactDetailViewModel(OffNetworkContactDetailViewModel OffNetworkContactDetailViewModel) {
        updateRegistration(0, OffNetworkContactDetailViewModel);
        this.mOffNetworkContactDe = OffNetworkContactDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public OffNetworkContactDetailViewModel getOffNetworkContactDetailViewModel() {
        return mOffNetworkContactDe;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOffNetworkCo((OffNetworkContactDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * The property ids do not follow the bit order: headerElevation maps to 0x2, headerText to 0x4
     * and headerColor to 0x8.
     * Unknown ids return false, so no rebind is requested for them.
     */
    private boolean onChangeOffNetworkCo(OffNetworkContactDetailViewModel OffNetworkContactDetailViewModel, int fieldId) {
        if (fieldId == com.solvanor.android.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.solvanor.android.app.BR.headerElevation) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.solvanor.android.app.BR.headerText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.solvanor.android.app.BR.headerColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model is null. If their bits are set, null text, text
        // color 0 and elevation 0 are still applied, so clearing the model blanks the header.
        int offNetworkContactDetailViewModelHeaderColorOffNetwor = 0;
        java.lang.String offNetworkContactDetailViewModelHeaderTextOffNetwork = null;
        com.solvanor.android.app.contacts.offnetwork.OffNetworkContactDetailViewModel offNetworkContactDe = mOffNetworkContactDe;
        float offNetworkContactDetailViewModelHeaderElevationOffNe = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
                updateRegistration(0, offNetworkContactDe);
                // Example: a color change alone leaves 0x8. 0x8 & 0x19 reads the color, while 0x8
                // & 0x13 and 0x8 & 0x15 are zero, so text and elevation are neither read nor set.
                if ((dirtyFlags & 0x19L) != 0 && offNetworkContactDe != null) {
                    // read offNetworkContactDetailViewModel.headerColor
                    offNetworkContactDetailViewModelHeaderColorOffNetwor = offNetworkContactDe.getHeaderColor();
                }
                if ((dirtyFlags & 0x13L) != 0 && offNetworkContactDe != null) {
                    // read offNetworkContactDetailViewModel.headerElevation
                    offNetworkContactDetailViewModelHeaderElevationOffNe = offNetworkContactDe.getHeaderElevation();
                }
                if ((dirtyFlags & 0x15L) != 0 && offNetworkContactDe != null) {
                    // read offNetworkContactDetailViewModel.headerText
                    offNetworkContactDetailViewModelHeaderTextOffNetwork = offNetworkContactDe.getHeaderText();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView2.setText(offNetworkContactDetailViewModelHeaderTextOffNetwork);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView2.setTextColor(offNetworkContactDetailViewModelHeaderColorOffNetwor);
        }
        // elevation is only available from API 21
        if ((dirtyFlags & 0x13L) != 0 && getBuildSdkInt() >= 21) {
            // Reached only on API 21 or later. Below that, the elevation bits were already cleared
            // at the top of this method, so the value is dropped rather than deferred.
            this.toolBar.setElevation(offNetworkContactDetailViewModelHeaderElevationOffNe);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static OffNetworkContactDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OffNetworkContactDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OffNetworkContactDetailBinding) DataBindingUtil.inflate(inflater, R.layout.off_network_contact_detail, root, attachToRoot, bindingComponent);
    }

    public static OffNetworkContactDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent, then relies on bind to check the root tag.
     */
    public static OffNetworkContactDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.off_network_contact_detail, null, false), bindingComponent);
    }

    public static OffNetworkContactDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A root without this layout's tag, including one whose tag is null, throws instead of being
     * mapped.
     */
    public static OffNetworkContactDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/off_network_contact_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OffNetworkContactDetailBinding(bindingComponent, view);
    }
}
