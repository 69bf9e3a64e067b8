/*
 * Connects the views of the sign-in layout to a UnifiedSignUpSignInViewModel through Android data
 * binding. The constructor picks the views out of the inflated root by slot index, then
 * invalidateAll schedules a full first bind. setVm and onChangeVm record each changed view model
 * property as a bit in mDirtyFlags. executeBindings takes and clears those bits under the lock,
 * reads only the properties whose bits are set, and writes them to the matching views. The static
 * inflate and bind methods build instances, and bind rejects any view whose tag does not name this
 * layout.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvanor.android.app.R;
import com.solvanor.android.app.signin.unified.UnifiedSignUpSignInViewModel;
import com.solvanor.android.util.databinding.BindingAdapters;
import com.solvanor.android.widget.AccessibleAutoCompleteTextView;
import com.solvanor.android.widget.ProgressCircleView;
import com.solvanor.android.widget.SymbolView;

import java.util.Set;

public class UnifiedSigninSisuFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no bound expression to their slots in the bindings array.
     * Slots 6 to 10 follow the bound views, which take slots 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.sign_in_content, 7);
        sViewsWithIds.put(R.id.sign_in_help_text, 8);
        sViewsWithIds.put(R.id.sign_in_divider, 9);
        sViewsWithIds.put(R.id.sign_in_message, 10);
    }

    private UnifiedSignUpSignInViewModel mVm;
    public final ScrollView contentLayout;
    private final RelativeLayout mboundView0;
    public final ProgressCircleView progressCircleView;
    public final LinearLayout signInContent;
    public final View signInDivider;
    public final TextView signInHelpText;
    public final ImageView signInLogo;
    public final TextView signInMessage;
    public final SymbolView signInNextBtn;
    public final TextView signInText;
    public final AccessibleAutoCompleteTextView signInUserid;

    public UnifiedSigninSisuFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots this binding can register. Slot 0 is the one the
        // view model uses.
        super(bindingComponent, root, 1);
        // mapBindings walks the root and fills 11 slots. Tagged bound views land in slots 0 to 5,
        // and the id-only views from sViewsWithIds land in slots 6 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.contentLayout = (ScrollView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Views that carry bound expressions have their tag cleared once they are captured. The
        // id-only views are left as they are.
        this.mboundView0.setTag(null);
        this.progressCircleView = (ProgressCircleView) bindings[5];
        this.progressCircleView.setTag(null);
        this.signInContent = (LinearLayout) bindings[7];
        this.signInDivider = (View) bindings[9];
        this.signInHelpText = (TextView) bindings[8];
        this.signInLogo = (ImageView) bindings[1];
        this.signInLogo.setTag(null);
        this.signInMessage = (TextView) bindings[10];
        this.signInNextBtn = (SymbolView) bindings[4];
        this.signInNextBtn.setTag(null);
        this.signInText = (TextView) bindings[2];
        this.signInText.setTag(null);
        this.signInUserid = (AccessibleAutoCompleteTextView) bindings[3];
        this.signInUserid.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every bound view is written even before any property
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9, and every mask tested in executeBindings includes it, so this
                // one bit forces every read and every view write. It replaces pending bits instead
                // of OR-ing them in, which loses nothing because 0x200 already covers them all.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind has been requested but not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Any other id than vm leaves variableSet false, so the caller learns that this layout
            // has no such variable.
            case com.solvanor.android.app.BR.vm :
                setVm((UnifiedSignUpSignInViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setVm(UnifiedSignUpSignInViewModel vm) {
        // Registers the view model in observer slot 0, so its property notifications reach
        // onFieldChange with localFieldId 0. Calling this again with a new view model moves the
        // listener to that object.
        updateRegistration(0, vm);
        this.mVm = vm;
        synchronized(this) {
            // Bit 0 is part of every property mask, so setting it alone makes the next bind
            // re-read and re-apply all eight properties.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public UnifiedSignUpSignInViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable. Changes from any other slot are
                // ignored.
                return onChangeVm((UnifiedSignUpSignInViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(UnifiedSignUpSignInViewModel Vm, int fieldId) {
        // _all sets bit 0, the same as setVm, so a whole-object notification refreshes every
        // property. Each named property sets only its own bit.
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 2: { // vm.autoCompleteUserNames
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 7: { // vm.canPressNext
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 40: { // vm.logoVisibility
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 42: { // vm.nextVisibility
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 54: { // vm.spinnerVisibility
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 60: { // vm.title
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 62: { // vm.userId
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 63: { // vm.usernameEditEnabled
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        // An unknown field id returns false, so no rebind is requested.
        return false;
    }


    @Override
    protected void executeBindings() {
        // The bits are copied and cleared inside the lock. A change that arrives while the views
        // are being written sets fresh bits and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmUsernameEditEnabled = false;
        java.lang.String vmUserId = null;
        boolean vmCanPressNext = false;
        int vmSpinnerVisibility = 0;
        int vmLogoVisibility = 0;
        int vmTitle = 0;
        Set<java.lang.String> vmAutoCompleteUserNames = null;
        int vmNextVisibility = 0;

        UnifiedSignUpSignInViewModel vm = mVm;
        // 0x3ff covers flags 0 to 9, so the view model is read only when some bit is set.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Registers the current view model again, so slot 0 tracks whatever mVm holds at bind
            // time.
            updateRegistration(0, vm);
            // 0x209 combines bit 9 (initial), bit 3 (usernameEditEnabled) and bit 0 (vm). For
            // example, if only userId changed, the bits are 0x20. Then 0x20 & 0x209 is 0, so
            // usernameEditEnabled is skipped, while 0x20 & 0x221 is nonzero, so userId is read.
            if ((dirtyFlags & 0x209L) != 0) {
                // With a null view model the locals keep their defaults of false, null and 0. Each
                // guarded view still receives that default value.
                if (vm != null) {
                    // read vm.usernameEditEnabled
                    vmUsernameEditEnabled = vm.getUsernameEditEnabled();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (vm != null) {
                    // read vm.canPressNext
                    vmCanPressNext = vm.getCanPressNext();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (vm != null) {
                    // read vm.autoCompleteUserNames
                    vmAutoCompleteUserNames = vm.getAutoCompleteUserNames();
                }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                if (vm != null) {
                    // read vm.logoVisibility
                    vmLogoVisibility = vm.getLogoVisibility();
                }
            }
            if ((dirtyFlags & 0x205L) != 0) {
                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.getTitle();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                if (vm != null) {
                    // read vm.nextVisibility
                    vmNextVisibility = vm.getNextVisibility();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (vm != null) {
                    // read vm.userId
                    vmUserId = vm.getUserId();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (vm != null) {
                    // read vm.spinnerVisibility
                    vmSpinnerVisibility = vm.getSpinnerVisibility();
                }
            }
        }
        // The write masks repeat the read masks exactly, so a view is only written when its value
        // was read in this same pass.
        if ((dirtyFlags & 0x301L) != 0) {

            this.progressCircleView.setVisibility(vmSpinnerVisibility);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            this.signInLogo.setVisibility(vmLogoVisibility);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // Enabling the next button and making it visible use separate bits: canPressNext uses
            // 0x40 and nextVisibility uses 0x80.
            this.signInNextBtn.setEnabled(vmCanPressNext);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.signInNextBtn.setVisibility(vmNextVisibility);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            this.signInText.setText(vmTitle);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            this.signInUserid.setEnabled(vmUsernameEditEnabled);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // The user id and the suggestion set go through BindingAdapters helpers instead of
            // direct setters. Both of them target the same auto-complete field.
            BindingAdapters.setUserId(this.signInUserid, vmUserId);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            BindingAdapters.setAutoCompleteUserNames(this.signInUserid, vmAutoCompleteUserNames);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.logoVisibility
        flag 2 (0x4L): vm.title
        flag 3 (0x8L): vm.usernameEditEnabled
        flag 4 (0x10L): vm.autoCompleteUserNames
        flag 5 (0x20L): vm.userId
        flag 6 (0x40L): vm.canPressNext
        flag 7 (0x80L): vm.nextVisibility
        flag 8 (0x100L): vm.spinnerVisibility
        flag 9 (0x200L): null
    flag mapping end*/

    public static UnifiedSigninSisuFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent taken from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UnifiedSigninSisuFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout, attaching it to root only when attachToRoot
        // is true, and returns its binding, cast to this class.
        return (UnifiedSigninSisuFragmentBinding) DataBindingUtil.inflate(inflater,
                R.layout.unified_signin_sisu_fragment, root, attachToRoot, bindingComponent);
    }

    public static UnifiedSigninSisuFragmentBinding inflate(LayoutInflater inflater) {
        // Uses the default DataBindingComponent, like the overload above.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UnifiedSigninSisuFragmentBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with no parent and then wraps the result through bind, so the tag check below
        // still applies.
        return bind(inflater.inflate(R.layout.unified_signin_sisu_fragment, null, false), bindingComponent);
    }

    public static UnifiedSigninSisuFragmentBinding bind(View view) {
        // Uses the default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UnifiedSigninSisuFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag marks the layout the view came from. Any other tag, including null, throws
        // a RuntimeException before any slot is cast.
        if (!"layout/unified_signin_sisu_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UnifiedSigninSisuFragmentBinding(bindingComponent, view);
    }
}
