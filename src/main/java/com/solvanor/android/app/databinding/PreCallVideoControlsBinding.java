/*
 * Declares the views of the pre-call video controls layout and an abstract setVm, which
 * PreCallVideoBinding calls to pass its model down. The constructor stores the eight views and the
 * local field count given by a subclass. The static inflate and bind overloads cast what the
 * inherited or library calls return to this type.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvanor.android.app.R;
import com.solvanor.android.app.precall.viewModels.VmPreCall;
import com.solvanor.android.widget.SymbolView;

public abstract class PreCallVideoControlsBinding extends ViewDataBinding {
  public final SymbolView callControlAudioRouting;
  public final SymbolView callControlDialpad;
  public final SymbolView callControlMore;
  public final SymbolView callControlMute;
  public final SymbolView callControlVideo;
  public final SymbolView callEndButton;
  public final LinearLayout controlButtonsContainer;
  public final SymbolView filterButton;

  /**
   * The views come in already resolved from the caller, and localFieldCount is passed straight to
   * super.
   */
  protected PreCallVideoControlsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SymbolView callControlAudioRouting, SymbolView callControlDialpad, SymbolView callControlMore, SymbolView callControlMute, SymbolView callControlVideo, SymbolView callEndButton, LinearLayout controlButtonsContainer, SymbolView filterButton) {
    super(bindingComponent, root, localFieldCount);
    this.callControlAudioRouting = callControlAudioRouting;
    this.callControlDialpad = callControlDialpad;
    this.callControlMore = callControlMore;
    this.callControlMute = callControlMute;
    this.callControlVideo = callControlVideo;
    this.callEndButton = callEndButton;
    this.controlButtonsContainer = controlButtonsContainer;
    this.filterButton = filterButton;
  }
  /**
   * Subclasses decide how the VmPreCall is stored and watched. PreCallVideoBinding calls this only
   * when its own model is replaced or fully invalidated.
   */
  public abstract void setVm(VmPreCall vm);

  public static PreCallVideoControlsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass android.databinding.DataBindingUtil.getDefaultComponent() in its place.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PreCallVideoControlsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PreCallVideoControlsBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PreCallVideoControlsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (PreCallVideoControlsBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.pre_call_video_controls, root, attachToRoot, bindingComponent);
  }
  public static PreCallVideoControlsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, using the given component.
    return (PreCallVideoControlsBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.pre_call_video_controls, null, false, bindingComponent);
  }
  public static PreCallVideoControlsBinding bind(View view, DataBindingComponent bindingComponent) {
    // No tag check happens in this class. It only casts what the inherited bind returns for the
    // pre_call_video_controls layout id.
    return (PreCallVideoControlsBinding)bind(bindingComponent, view, R.layout.pre_call_video_controls);
  }
}
