/*
 * Binds one store item to a detail tile. The item's title, thumbnail and video loading or playing
 * state drive the text, image, progress, symbol, overlay and video views, and a click handler is
 * set on the inner root layout. The setters and the observed item's property callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * pushes just the affected values to the views. Bit 0x1 is the item reference, 0x2 the click
 * handler, 0x4 the thumbnail, 0x8 the video state and 0x10 a full refresh.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvanor.android.app.R;

public class MediaStoreTabDetailItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    public final com.solvanor.android.widget.ProgressCircleView mediaStoreProgressIndicator;
    public final com.solvanor.android.widget.CircularProgressBar mediaStoreProgressbar;
    public final com.solvanor.android.widget.SymbolView symbol;
    public final android.widget.ImageView tabDetailItemThumbnail;
    public final com.solvanor.android.widget.fliks.FlikRelativeLayout tabDetailItemViewRoot;
    public final View thumbnailOverlay;
    public final com.solvanor.android.widget.ChatVideoTextureView videoTextureView;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView8;
    // variables
    private com.solvanor.android.app.store.model.Item mItem;
    private android.view.View.OnClickListener mItemClickedHandler;

    /**
     * The 1 passed to super reserves one observed object, the item at local id 0. mapBindings
     * collects the nine tagged views by index, and each setTag(null) clears the layout marker from
     * its view. invalidateAll at the end schedules the first full bind.
     */
    public MediaStoreTabDetailItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mediaStoreProgressIndicator = (com.solvanor.android.widget.ProgressCircleView) bindings[5];
        this.mediaStoreProgressIndicator.setTag(null);
        this.mediaStoreProgressbar = (com.solvanor.android.widget.CircularProgressBar) bindings[6];
        this.mediaStoreProgressbar.setTag(null);
        this.symbol = (com.solvanor.android.widget.SymbolView) bindings[7];
        this.symbol.setTag(null);
        this.tabDetailItemThumbnail = (android.widget.ImageView) bindings[2];
        this.tabDetailItemThumbnail.setTag(null);
        this.tabDetailItemViewRoot = (com.solvanor.android.widget.fliks.FlikRelativeLayout) bindings[1];
        this.tabDetailItemViewRoot.setTag(null);
        this.thumbnailOverlay = (android.view.View) bindings[4];
        this.thumbnailOverlay.setTag(null);
        this.videoTextureView = (com.solvanor.android.widget.ChatVideoTextureView) bindings[3];
        this.videoTextureView.setTag(null);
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
        if (com.solvanor.android.app.BR.item == variableId) {
            setItem((com.solvanor.android.app.store.model.Item) variable);
        }
        else if (com.solvanor.android.app.BR.itemClickedHandler == variableId) {
            setItemClickedHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the change listener to this item, so its later property changes
     * arrive in onFieldChange with local id 0. Bit 0x1 refreshes every item-derived view,
     * including the title, which has no bit of its own.
     */
    public void setItem(com.solvanor.android.app.store.model.Item Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public com.solvanor.android.app.store.model.Item getItem() {
        return mItem;
    }
    /**
     * Only bit 0x2 is set, so the next pass reattaches the listener without rereading any item
     * property. A null handler clears the click listener on the root layout.
     */
    public void setItemClickedHandler(android.view.View.OnClickListener ItemClickedHandler) {
        this.mItemClickedHandler = ItemClickedHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public android.view.View.OnClickListener getItemClickedHandler() {
        return mItemClickedHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.solvanor.android.app.store.model.Item) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id gets its own bit, so a thumbnail change (0x4) or a state change (0x8)
     * rebinds only those views. Any other id returns false and is ignored, so a title change alone
     * is not picked up unless the whole item is reported with _all.
     */
    private boolean onChangeItem(com.solvanor.android.app.store.model.Item Item, int fieldId) {
        if (fieldId == com.solvanor.android.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.solvanor.android.app.BR.thumbnail) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.solvanor.android.app.BR.videoLoadingOrPlayingState) {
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
        android.graphics.Bitmap itemThumbnail = null;
        com.solvanor.android.app.store.model.Item item = mItem;
        java.lang.String itemTitle = null;
        android.view.View.OnClickListener itemClickedHandler = mItemClickedHandler;
        com.solvanor.android.app.store.model.VideoLoadingOrPlayingState videoLoadingOrPlayin = null;

        // 0x1d covers every bit except the handler bit 0x2, so a handler-only change skips reading
        // the item. Example: a thumbnail change leaves 0x4. 0x4 & 0x15 is nonzero, so the
        // thumbnail is read and set, while 0x4 & 0x19 and 0x4 & 0x11 are zero.
        if ((dirtyFlags & 0x1dL) != 0) {
                // Keeps observation attached to whichever item is current when this pass runs.
                updateRegistration(0, item);
                if ((dirtyFlags & 0x15L) != 0) {
                        // read item.thumbnail
                        itemThumbnail = ((item != null) ? item.getThumbnail() : null);
                }
                if ((dirtyFlags & 0x19L) != 0) {
                        // read item.videoLoadingOrPlayingState
                        videoLoadingOrPlayin = ((item != null) ? item.getVideoLoadingOrPlayingState() : null);
                }
                if ((dirtyFlags & 0x11L) != 0) {
                        // read item.title
                        itemTitle = ((item != null) ? item.getTitle() : null);
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView8.setText(itemTitle);
        }
        // With a null item, every adapter receives a null state and a null item. When both bits
        // are set, the thumbnail view gets its state here before setThumbnail below gives it the
        // new bitmap.
        if ((dirtyFlags & 0x19L) != 0) {
            com.solvanor.android.app.store.utils.BindingAdapters.setVideoPlayingState(this.mediaStoreProgressIndicator, videoLoadingOrPlayin, item);
            com.solvanor.android.app.store.utils.BindingAdapters.setVideoPlayingState(this.mediaStoreProgressbar, videoLoadingOrPlayin, item);
            com.solvanor.android.app.store.utils.BindingAdapters.setVideoPlayingState(this.symbol, videoLoadingOrPlayin, item);
            com.solvanor.android.app.store.utils.BindingAdapters.setVideoPlayingState(this.tabDetailItemThumbnail, videoLoadingOrPlayin, item);
            com.solvanor.android.app.store.utils.BindingAdapters.setVideoOverlay(this.thumbnailOverlay, videoLoadingOrPlayin);
            com.solvanor.android.app.store.utils.BindingAdapters.setVideoPlayingState(this.videoTextureView, videoLoadingOrPlayin, item);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            com.solvanor.android.app.store.utils.BindingAdapters.setThumbnail(this.tabDetailItemThumbnail, itemThumbnail);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.tabDetailItemViewRoot.setOnClickListener(itemClickedHandler);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * These overloads use the default component from DataBindingUtil. The overloads that take a
     * component let the caller pass its own.
     */
    public static MediaStoreTabDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MediaStoreTabDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MediaStoreTabDetailItemBinding) DataBindingUtil.inflate(inflater, R.layout.media_store_tab_detail_item, root, attachToRoot, bindingComponent);
    }

    public static MediaStoreTabDetailItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then goes through bind, which checks the root tag before building
     * the binding.
     */
    public static MediaStoreTabDetailItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.media_store_tab_detail_item, null, false), bindingComponent);
    }

    public static MediaStoreTabDetailItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must carry this layout's tag. A missing tag (null) or another layout's tag throws
     * here instead of casting the wrong views.
     */
    public static MediaStoreTabDetailItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/media_store_tab_detail_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MediaStoreTabDetailItemBinding(bindingComponent, view);
    }
}
