/*
 * Static helpers that map the store's model state onto single views. List load states drive the
 * empty, progress and text views; the view models get their RecyclerView adapters; bitmaps become
 * art, with a placeholder when missing; a tab's purchase state sets the price text and the button;
 * and a video state decides which of an item's views shows. Every visibility change goes through
 * showIf, which uses GONE, so hidden views take no space. The browse and detail overloads share
 * names but differ in their list arguments, and a null list counts as loading.
 */
package com.solvanor.android.app.store.utils;

import android.databinding.ObservableList;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvanor.android.app.R;
import com.solvanor.android.app.chat.picker.GlyphImageView;
import com.solvanor.android.app.store.MediaStoreItemAdapter;
import com.solvanor.android.app.store.MediaStoreTabAdapter;
import com.solvanor.android.app.store.model.Item;
import com.solvanor.android.app.store.model.ItemType;
import com.solvanor.android.app.store.model.MediaListLoadState;
import com.solvanor.android.app.store.model.PackList;
import com.solvanor.android.app.store.model.PurchaseStatus;
import com.solvanor.android.app.store.model.Tab;
import com.solvanor.android.app.store.model.TabList;
import com.solvanor.android.app.store.model.VideoLoadingOrPlayingState;
import com.solvanor.android.app.store.viewModels.VmMediaStoreBrowse;
import com.solvanor.android.app.store.viewModels.VmMediaStoreDetail;
import com.solvanor.android.widget.ProgressCircleView;
import com.solvanor.android.widget.SymbolView;

/**
 * The media store bindings' adapters: list and empty states, art (a placeholder while a tab or
 * item has none), price and purchase state, and an item's video state.
 */
public class BindingAdapters {

    /**
     * Four item tiles per row in the detail grid.
     */
    private static final int ITEM_COLUMNS = 4;

    // Browse screen: the tab list.

    public static void setEmptyViewVisibility(View view, TabList tabList, ObservableList<Tab> tabs) {
        // The empty view shows whenever the list is not DONE, or is DONE but empty, so it also
        // shows during loading and after a failure.
        showIf(view, tabList == null || tabList.getTabListLoadState() != MediaListLoadState.DONE || tabs.isEmpty());
    }

    public static void setStateText(TextView view, TabList tabList, ObservableList<Tab> tabs) {
        view.setText(stateText(tabList == null ? MediaListLoadState.LOADING : tabList.getTabListLoadState(),
                R.string.media_store_no_tabs));
    }

    public static void setProgressCircleVisibility(ProgressCircleView view, TabList tabList) {
        showIf(view, tabList == null || tabList.getTabListLoadState() == MediaListLoadState.LOADING);
    }

    /**
     * A null view model leaves the view unchanged. Each call makes a new adapter, which registers
     * its own Notifier on the tab list.
     */
    public static void setTabItems(RecyclerView view, VmMediaStoreBrowse vm) {
        if (vm == null) {
            return;
        }
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter(new MediaStoreTabAdapter(vm));
    }

    // Detail screen: one tab's packs.

    public static void setEmptyViewVisibility(View view, TabList tabList, PackList packList) {
        // The detail overloads read only packList. The tabList argument is not used.
        showIf(view, packList == null || packList.getPackListLoadState() != MediaListLoadState.DONE
                || packList.getPacks().isEmpty());
    }

    public static void setProgressCircleVisibility(ProgressCircleView view, TabList tabList, PackList packList) {
        showIf(view, packList == null || packList.getPackListLoadState() == MediaListLoadState.LOADING);
    }

    public static void setStateText(TextView view, TabList tabList, PackList packList, Tab tab) {
        view.setText(stateText(packList == null ? MediaListLoadState.LOADING : packList.getPackListLoadState(),
                R.string.media_store_no_items));
    }

    public static void setItemCount(TextView view, int itemCount) {
        // The count chooses the plural form and also fills it in. A count of 1, for example, gives
        // the singular form with "1".
        view.setText(view.getResources().getQuantityString(R.plurals.media_store_item_count, itemCount, itemCount));
    }

    public static void setPackItems(RecyclerView view, VmMediaStoreDetail vm) {
        if (vm == null) {
            return;
        }
        view.setLayoutManager(new GridLayoutManager(view.getContext(), ITEM_COLUMNS));
        // This needs the view model's tab to be non-null, since its pack list is read here.
        view.setAdapter(new MediaStoreItemAdapter(vm.getTab().getPackList()));
    }

    // Art.

    public static void setThumbnail(ImageView view, Bitmap thumbnail) {
        if (thumbnail != null) {
            view.setImageBitmap(thumbnail);
        } else {
            view.setImageResource(R.drawable.media_store_thumbnail_placeholder);
        }
    }

    public static void setGlyph(GlyphImageView view, Bitmap glyph) {
        if (glyph != null) {
            view.setImageBitmap(glyph);
        } else {
            view.setImageResource(R.drawable.media_store_glyph_placeholder);
        }
    }

    // Price and purchase button.

    /** Added, nothing while pending, the purchase error after a failed one, else free or the price. */
    public static void setDisplayPrice(TextView view, Tab tab, PurchaseStatus status) {
        // The checks run in order. PURCHASED wins over a stored error, and an error wins over free
        // and price. For example, a paid tab whose billing failed with result 7 shows the error
        // text; the next attempt clears the error and sets PENDING, so the text is blank.
        if (tab == null || status == PurchaseStatus.PENDING) {
            view.setText(null);
        } else if (status == PurchaseStatus.PURCHASED) {
            view.setText(R.string.media_store_added);
        } else if (tab.getPurchaseError() != 0) {
            view.setText(R.string.media_store_purchase_error);
        } else if (tab.getIsFree()) {
            view.setText(R.string.media_store_free);
        } else {
            view.setText(tab.getPrice());
        }
    }

    public static void setPurchaseStatus(SymbolView view, PurchaseStatus status) {
        // Hidden while pending, when the progress circle shows instead. Any status other than
        // PURCHASED, including null, shows the add symbol.
        showIf(view, status != PurchaseStatus.PENDING);
        view.setText(status == PurchaseStatus.PURCHASED ? R.string.media_store_symbol_added : R.string.media_store_symbol_add);
    }

    public static void setPurchaseStatus(ProgressCircleView view, PurchaseStatus status) {
        showIf(view, status == PurchaseStatus.PENDING);
    }

    public static void setPurchaseButtonBackground(View view, PurchaseStatus status) {
        // PURCHASED and PENDING get their own colours. Any other status, null included, gets the
        // add colour.
        view.setBackgroundResource(status == PurchaseStatus.PURCHASED ? R.color.media_store_button_added
                : status == PurchaseStatus.PENDING ? R.color.media_store_button_pending : R.color.media_store_button_add);
    }

    // An item's video.

    /**
     * Progress views show while the video loads, the video view while it plays, the thumbnail
     * otherwise, and a moji's play symbol while it neither loads nor plays.
     */
    public static void setVideoPlayingState(View view, VideoLoadingOrPlayingState state, Item item) {
        // The view's class decides which rule applies. A null state counts as neither loading nor
        // playing, so the thumbnail shows.
        boolean loading = state == VideoLoadingOrPlayingState.VIDEO_LOADING;
        // The paused and resumed states also count as playing. The video view then stays up and
        // the thumbnail stays hidden.
        boolean playing = state == VideoLoadingOrPlayingState.VIDEO_PLAYING
                || state == VideoLoadingOrPlayingState.VIDEO_PLAYING_PAUSED
                || state == VideoLoadingOrPlayingState.VIDEO_PLAYING_RESUME;
        if (view instanceof ProgressBar) {
            showIf(view, loading);
        } else if (view instanceof TextureView) {
            showIf(view, playing);
        } else if (view instanceof SymbolView) {
            // The play symbol shows only for a moji item that is idle. A null item hides it.
            showIf(view, item != null && item.getType() == ItemType.MOJI && !loading && !playing);
        } else {
            showIf(view, !playing);
        }
    }

    public static void setVideoOverlay(View view, VideoLoadingOrPlayingState state) {
        showIf(view, state == VideoLoadingOrPlayingState.VIDEO_LOADING);
    }

    /**
     * Any state other than LOADING and FAILED, DONE included, gets the caller's empty-list text.
     */
    private static int stateText(MediaListLoadState state, int emptyText) {
        return state == MediaListLoadState.LOADING ? R.string.media_store_loading
                : state == MediaListLoadState.FAILED ? R.string.media_store_load_failed : emptyText;
    }

    private static void showIf(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
