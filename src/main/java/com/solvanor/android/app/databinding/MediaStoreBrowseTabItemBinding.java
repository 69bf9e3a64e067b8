package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvanor.android.app.R;
import com.solvanor.android.app.chat.picker.GlyphImageView;
import com.solvanor.android.app.store.model.Tab;
import com.solvanor.android.widget.PathClippedImageView;

public abstract class MediaStoreBrowseTabItemBinding extends ViewDataBinding {
  public final RelativeLayout browseTabItemViewRoot;

  public final PathClippedImageView browseTabThumbnail;

  /**
   * A binding, not a view; the shown Impl forwards the Tab to it and flushes its pending bindings
   * on each of its own passes.
   */
  public final MediaStorePurchaseButtonBinding mediaStorePurchaseButtonLayout;

  public final TextView tabCopyrightInformation;

  public final TextView tabDescription;

  public final GlyphImageView tabItemSymbol;

  public final TextView tabTitle;

  /**
   * The shown Impl passes 1 as _localFieldCount, the single slot it uses for the Tab.
   */
  protected MediaStoreBrowseTabItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout browseTabItemViewRoot,
      PathClippedImageView browseTabThumbnail,
      MediaStorePurchaseButtonBinding mediaStorePurchaseButtonLayout,
      TextView tabCopyrightInformation, TextView tabDescription, GlyphImageView tabItemSymbol,
      TextView tabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browseTabItemViewRoot = browseTabItemViewRoot;
    this.browseTabThumbnail = browseTabThumbnail;
    this.mediaStorePurchaseButtonLayout = mediaStorePurchaseButtonLayout;
    this.tabCopyrightInformation = tabCopyrightInformation;
    this.tabDescription = tabDescription;
    this.tabItemSymbol = tabItemSymbol;
    this.tabTitle = tabTitle;
  }

  /**
   * The shown Impl registers the tab for change callbacks and requests a rebind.
   */
  public abstract void setTab(Tab tab);

  /**
   * No parent and not attached, through the two-argument overload.
   */
  public static MediaStoreBrowseTabItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static MediaStoreBrowseTabItemBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    return (MediaStoreBrowseTabItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.media_store_browse_tab_item, null, false, bindingComponent);
  }

  /**
   * root and attachToRoot go unchanged to the inflate call that uses DataBindingUtil.getDefaultComponent() as its component.
   */
  public static MediaStoreBrowseTabItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static MediaStoreBrowseTabItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (MediaStoreBrowseTabItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.media_store_browse_tab_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps an existing view of this layout rather than inflating one.
   */
  public static MediaStoreBrowseTabItemBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static MediaStoreBrowseTabItemBinding bind(View view,
      DataBindingComponent bindingComponent) {
    return (MediaStoreBrowseTabItemBinding)bind(bindingComponent, view, R.layout.media_store_browse_tab_item);
  }
}
