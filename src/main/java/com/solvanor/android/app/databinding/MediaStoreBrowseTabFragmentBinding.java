/*
 * Abstract binding for the media_store_browse_tab_fragment layout: it exposes an empty-state
 * container with its progress indicator and text, plus a RecyclerView for tabs, and declares two
 * view-model setters for subclasses to fill in. Each static inflate and bind overload ends in a
 * call whose result is cast to this type for that layout. The overloads taking no component pass
 * DataBindingUtil.getDefaultComponent() in its place.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvanor.android.app.R;
import com.solvanor.android.app.store.viewModels.VmMediaStoreBrowse;
import com.solvanor.android.widget.ProgressCircleView;

public abstract class MediaStoreBrowseTabFragmentBinding extends ViewDataBinding {
  /**
   * May be null, as may the next two fields: MediaStoreBrowseTabFragmentBindingSw530dpImpl passes
   * null for all three.
   */
  public final LinearLayout emptyView;

  public final ProgressCircleView emptyViewProgressIndicator;

  public final TextView emptyViewText;

  public final RecyclerView tabsRecyclerview;

  /**
   * _localFieldCount goes straight to the superclass; the shown subclasses pass 4 and 2, one per
   * observable slot they register.
   */
  protected MediaStoreBrowseTabFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emptyView, ProgressCircleView emptyViewProgressIndicator,
      TextView emptyViewText, RecyclerView tabsRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.emptyViewProgressIndicator = emptyViewProgressIndicator;
    this.emptyViewText = emptyViewText;
    this.tabsRecyclerview = tabsRecyclerview;
  }

  public abstract void setVm(VmMediaStoreBrowse vm);

  /**
   * Both shown subclasses discard this value and bind only the one given to setVm.
   */
  public abstract void setViewModelBrowse(VmMediaStoreBrowse viewModelBrowse);

  /**
   * Inflates with no parent and without attaching, through the two-argument overload.
   */
  public static MediaStoreBrowseTabFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static MediaStoreBrowseTabFragmentBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    return (MediaStoreBrowseTabFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.media_store_browse_tab_fragment, null, false, bindingComponent);
  }

  public static MediaStoreBrowseTabFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static MediaStoreBrowseTabFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (MediaStoreBrowseTabFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.media_store_browse_tab_fragment, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static MediaStoreBrowseTabFragmentBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static MediaStoreBrowseTabFragmentBinding bind(View view,
      DataBindingComponent bindingComponent) {
    return (MediaStoreBrowseTabFragmentBinding)bind(bindingComponent, view, R.layout.media_store_browse_tab_fragment);
  }
}
