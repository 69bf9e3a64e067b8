package com.solvanor.android.app.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.solvanor.android.app.store.model.PackList;
import com.solvanor.android.app.store.model.Tab;
import com.solvanor.android.app.store.model.TabList;
import com.solvanor.android.app.store.viewModels.VmMediaStoreDetail;

public class MediaStoreTabDetailFragmentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots; the view at index 7 includes the media_store_purchase_button
        // layout, whose binding object is stored at index 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(7,
            new String[] {"media_store_purchase_button"},
            new int[] {11},
            new int[] { com.solvanor.android.app.R.layout.media_store_purchase_button});
        sViewsWithIds = new SparseIntArray();
        // These two views get slots 12 and 13 so the constructor can expose them as fields;
        // executeBindings never updates them.
        sViewsWithIds.put(com.solvanor.android.app.R.id.detail_fragment_layout, 12);
        sViewsWithIds.put(com.solvanor.android.app.R.id.tab_detail_grid_view_root, 13);
    }
    @Nullable
    public final android.widget.LinearLayout detailFragmentEmptyStateLayout;
    @Nullable
    public final android.widget.LinearLayout detailFragmentLayout;
    @Nullable
    public final android.widget.LinearLayout detailScreenEmptyView;
    @Nullable
    public final com.solvanor.android.widget.ProgressCircleView detailScreenEmptyViewProgressIndicator;
    @Nullable
    public final android.widget.TextView detailScreenEmptyViewText;
    @Nullable
    public final com.solvanor.android.app.databinding.MediaStorePurchaseButtonBinding mediaStorePurchaseButtonLayout;
    @Nullable
    public final android.widget.LinearLayout mediaStoreSymbolAndItemCount;
    @Nullable
    public final android.widget.TextView mojiNumberText;
    @Nullable
    public final android.widget.TextView tabDetailCopyrightInformation;
    @Nullable
    public final android.widget.TextView tabDetailDescription;
    @Nullable
    public final android.widget.LinearLayout tabDetailGridViewRoot;
    @Nullable
    public final android.support.v7.widget.RecyclerView tabDetailRecycleview;
    @Nullable
    public final android.widget.TextView tabDetailTitle;
    @Nullable
    public final com.solvanor.android.app.chat.picker.GlyphImageView tabItemSymbol;
    @Nullable
    private VmMediaStoreDetail mVm;

    // 0x1: vm.tabList, 0x2: vm.tab, 0x4: vm, 0x8: vm.tab.packList, 0x10: vm.tab.glyph, 0x20: rebind everything
    private  long mDirtyFlags = -1;
    
    public MediaStoreTabDetailFragmentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observed local fields, slots 0 to 3 as dispatched in onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.detailFragmentEmptyStateLayout = (android.widget.LinearLayout) bindings[0];
        this.detailFragmentEmptyStateLayout.setTag(null);
        this.detailFragmentLayout = (android.widget.LinearLayout) bindings[12];
        this.detailScreenEmptyView = (android.widget.LinearLayout) bindings[1];
        this.detailScreenEmptyView.setTag(null);
        this.detailScreenEmptyViewProgressIndicator = (com.solvanor.android.widget.ProgressCircleView) bindings[2];
        this.detailScreenEmptyViewProgressIndicator.setTag(null);
        this.detailScreenEmptyViewText = (android.widget.TextView) bindings[3];
        this.detailScreenEmptyViewText.setTag(null);
        // Slot 11 holds the included layout's binding object rather than a view, hence the cast to
        // MediaStorePurchaseButtonBinding.
        this.mediaStorePurchaseButtonLayout = (com.solvanor.android.app.databinding.MediaStorePurchaseButtonBinding) bindings[11];
        this.mediaStoreSymbolAndItemCount = (android.widget.LinearLayout) bindings[7];
        this.mediaStoreSymbolAndItemCount.setTag(null);
        this.mojiNumberText = (android.widget.TextView) bindings[9];
        this.mojiNumberText.setTag(null);
        this.tabDetailCopyrightInformation = (android.widget.TextView) bindings[6];
        this.tabDetailCopyrightInformation.setTag(null);
        this.tabDetailDescription = (android.widget.TextView) bindings[5];
        this.tabDetailDescription.setTag(null);
        this.tabDetailGridViewRoot = (android.widget.LinearLayout) bindings[13];
        this.tabDetailRecycleview = (android.support.v7.widget.RecyclerView) bindings[10];
        this.tabDetailRecycleview.setTag(null);
        this.tabDetailTitle = (android.widget.TextView) bindings[4];
        this.tabDetailTitle.setTag(null);
        this.tabItemSymbol = (com.solvanor.android.app.chat.picker.GlyphImageView) bindings[8];
        this.tabItemSymbol.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 forces a full rebind; the included button binding is invalidated too, so
                // its views are refreshed when this binding's pass flushes it.
                mDirtyFlags = 0x20L;
        }
        mediaStorePurchaseButtonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included button binding also counts as pending for this screen.
        if (mediaStorePurchaseButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (com.solvanor.android.app.BR.vm == variableId) {
                setVm((VmMediaStoreDetail) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setVm(@Nullable VmMediaStoreDetail Vm) {
        // Slot 2 observes the view model; registering the new one also drops the observer on the
        // previous one.
        updateRegistration(2, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    @Nullable
    public VmMediaStoreDetail getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration and tells which observed object
        // changed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTabListVm((TabList) object, fieldId);
            case 1 :
                return onChangeTabVm((Tab) object, fieldId);
            case 2 :
                return onChangeVm((VmMediaStoreDetail) object, fieldId);
            case 3 :
                return onChangePackListTabV((PackList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabListVm(TabList TabListVm, int fieldId) {
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTabVm(Tab TabVm, int fieldId) {
        // Only a whole-object change, glyph or packList on the tab triggers work; title,
        // description or other tab properties reported by their own ids return false and do not
        // refresh the text views.
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.glyph: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.packList: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVm(VmMediaStoreDetail Vm, int fieldId) {
        // A new tab or tab list on the view model marks the same bits as those objects' own
        // whole-object notifications, so the chain below is re-read.
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.tab: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.tabList: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePackListTabV(PackList PackListTabV, int fieldId) {
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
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
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock the notification handlers use, so a change
        // arriving mid-pass sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.tab.itemCount
        int vmTabItemCount = 0;
        // vm.tabList
        TabList vmTabList = null;
        // vm.tab
        Tab vmTab = null;
        // vm.tab.copyrightInformation
        String vmTabCopyrightInformation = null;
        // vm.tab.description
        String vmTabDescription = null;
        // vm
        VmMediaStoreDetail vm = mVm;
        // vm.tab.glyph
        android.graphics.Bitmap vmTabGlyph = null;
        // vm.tab.title
        String vmTabTitle = null;
        // vm.tab.packList
        PackList vmTabPackList = null;

        // Each view group has a mask of the bits that can change its inputs: 0x2f for empty state,
        // 0x26 for tab text and purchase button, 0x24 for the pack list adapter and 0x36 for the
        // glyph. Every mask includes 0x20 (full rebind) and 0x4 (new vm).
        if ((dirtyFlags & 0x3fL) != 0) {
            updateRegistration(2, vm);
            if ((dirtyFlags & 0x2fL) != 0) {
                if (vm != null) {
                    // read vm.tabList
                    vmTabList = vm.getTabList();
                }
                // This runs even when vm is null; passing null releases the old tab list observer.
                updateRegistration(0, vmTabList);
            }
            // vm.tab is read on every dirty pass because the glyph, texts, pack list and purchase
            // button all depend on it.
            if (vm != null) {
                // read vm.tab
                vmTab = vm.getTab();
            }
            updateRegistration(1, vmTab);
            // A glyph notification sets 0x10: 0x10 & 0x36 is nonzero, so only the glyph is re-read
            // and redrawn, while 0x10 & 0x26 and 0x10 & 0x2f are zero, so text, button and empty
            // state are skipped.
            if ((dirtyFlags & 0x36L) != 0 && vmTab != null) {
                // read vm.tab.glyph
                vmTabGlyph = vmTab.getGlyph();
            }
            if ((dirtyFlags & 0x26L) != 0 && vmTab != null) {
                // read vm.tab.copyrightInformation
                vmTabCopyrightInformation = vmTab.getCopyrightInformation();
                // read vm.tab.description
                vmTabDescription = vmTab.getDescription();
                // read vm.tab.title
                vmTabTitle = vmTab.getTitle();
                // read vm.tab.itemCount
                vmTabItemCount = vmTab.getItemCount();
            }
            // A pack list change sets 0x8: 0x8 & 0x2f is nonzero, so both lists are re-read, the
            // pack list observer is renewed and the empty-state views are recomputed; 0x8 & 0x26
            // is zero, so the text fields stay unchanged.
            if ((dirtyFlags & 0x2fL) != 0) {
                if (vmTab != null) {
                    // read vm.tab.packList
                    vmTabPackList = vmTab.getPackList();
                }
                updateRegistration(3, vmTabPackList);
            }
        }
        if ((dirtyFlags & 0x2fL) != 0) {
            // The three empty-state adapters get the same tab list and pack list values; with a
            // null vm or tab these are null.
            com.solvanor.android.app.store.utils.BindingAdapters.setEmptyViewVisibility(this.detailScreenEmptyView, vmTabList, vmTabPackList);
            com.solvanor.android.app.store.utils.BindingAdapters.setProgressCircleVisibility(this.detailScreenEmptyViewProgressIndicator, vmTabList, vmTabPackList);
            com.solvanor.android.app.store.utils.BindingAdapters.setStateText(this.detailScreenEmptyViewText, vmTabList, vmTabPackList, vmTab);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // Handing the tab to the included button marks that binding dirty; its views are
            // updated no later than the executePendingBindings call at the end of this method.
            this.mediaStorePurchaseButtonLayout.setTab(vmTab);
            // With a null tab the count stays 0 and the texts are set to null.
            com.solvanor.android.app.store.utils.BindingAdapters.setItemCount(this.mojiNumberText, vmTabItemCount);
            this.tabDetailCopyrightInformation.setText(vmTabCopyrightInformation);
            this.tabDetailDescription.setText(vmTabDescription);
            this.tabDetailTitle.setText(vmTabTitle);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // This adapter receives the whole view model and runs only on a new vm or a full
            // rebind; a pack list change alone gives 0x8 & 0x24 of zero and does not reach it.
            com.solvanor.android.app.store.utils.BindingAdapters.setPackItems(this.tabDetailRecycleview, vm);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            com.solvanor.android.app.store.utils.BindingAdapters.setGlyph(this.tabItemSymbol, vmTabGlyph);
        }
        // Runs on every pass, even when no bit here matched, so pending button changes are applied
        // along with this screen.
        this.mediaStorePurchaseButtonLayout.executePendingBindings();
    }
    @NonNull
    public static MediaStoreTabDetailFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaStoreTabDetailFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching the view to root
        // only when attachToRoot is true.
        return (MediaStoreTabDetailFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solvanor.android.app.R.layout.media_store_tab_detail_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MediaStoreTabDetailFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaStoreTabDetailFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.solvanor.android.app.R.layout.media_store_tab_detail_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static MediaStoreTabDetailFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaStoreTabDetailFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other view fails here with a
        // RuntimeException.
        if (!"layout/media_store_tab_detail_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MediaStoreTabDetailFragmentBinding(bindingComponent, view);
    }
}
