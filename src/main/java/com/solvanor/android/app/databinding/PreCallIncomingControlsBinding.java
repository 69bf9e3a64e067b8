/*
 * Keeps the incoming-call buttons row bound to a VmPreCall model. On each binding pass it passes
 * the model's video-call flag and conversation to the enableVideo adapter, with
 * acceptVideoButtonContainer as the target view. The accept, decline and spacer views are only
 * exposed as fields and are never written by the binding. setVm and onFieldChange mark dirty bits
 * and request a rebind. executeBindings then snapshots and clears the bits and reapplies the
 * adapter whenever any bit was set.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvanor.Conversation;
import com.solvanor.android.app.R;
import com.solvanor.android.app.precall.utils.BindingAdapters;
import com.solvanor.android.app.precall.viewModels.VmPreCall;
import com.solvanor.android.widget.SymbolView;

public class PreCallIncomingControlsBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static  {
    // Ids map to slots 2 to 7 of the bindings array. Slots 0 and 1, the row and the accept-video
    // container, are read without an entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.incoming_call_leftside_space, 2);
    sViewsWithIds.put(R.id.accept_video_button, 3);
    sViewsWithIds.put(R.id.accept_button_container, 4);
    sViewsWithIds.put(R.id.accept_button, 5);
    sViewsWithIds.put(R.id.decline_button, 6);
    sViewsWithIds.put(R.id.incoming_call_rightside_space, 7);
    
  }
  public final SymbolView acceptButton;
  public final RelativeLayout acceptButtonContainer;
  public final SymbolView acceptVideoButton;
  public final RelativeLayout acceptVideoButtonContainer;
  public final LinearLayout callingButtons;
  public final SymbolView declineButton;
  public final View incomingCallLeftsideSpace;
  public final View incomingCallRightsideSpace;
  private VmPreCall mVm;
  /**
   * Bits: 0x1 means the model was replaced or changed as a whole, 0x2 isVideoCall, 0x4
   * conversation, and 0x8 a full invalidation. Starting at -1 marks everything pending until the
   * first pass clears it.
   */
  private long mDirtyFlags = -1L;
 
  public PreCallIncomingControlsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
     // The slot count of 8 covers indices 0 to 7, which are all read below.
     Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    // The component must supply BindingAdapters, since executeBindings calls enableVideo through
    // getBindingAdapters.
    ensureBindingComponentIsNotNull(BindingAdapters.class);
    this.acceptButton = (SymbolView) bindings[5];
    this.acceptButtonContainer = (RelativeLayout) bindings[4];
    this.acceptVideoButton = (SymbolView) bindings[3];
    this.acceptVideoButtonContainer = (RelativeLayout) bindings[1];
    this.acceptVideoButtonContainer.setTag(null);
    this.callingButtons = (LinearLayout) bindings[0];
    this.callingButtons.setTag(null);
    this.declineButton = (SymbolView) bindings[6];
    this.incomingCallLeftsideSpace = (View) bindings[2];
    this.incomingCallRightsideSpace = (View) bindings[7];
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 falls inside the 0xf mask tested in executeBindings, so this one bit forces the
        // adapter to run again.
        mDirtyFlags = 0x8L;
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
  /**
   * Returns true only for the vm variable, and any other id is left alone and reported as false.
   * Passing a non-VmPreCall for vm throws ClassCastException.
   */
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      switch(variableId) {
        case com.solvanor.android.app.BR.vm :
          setVm((VmPreCall) variable);
          break;
        default:
          variableSet = false;
      }
      return variableSet;
      }

  public void setVm(VmPreCall Vm) {
    // Registers the new model at local slot 0, the single slot passed to super, so its changes
    // come back through onFieldChange with localFieldId 0.
    updateRegistration(0, Vm);
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }
  public VmPreCall getVm() {
    return mVm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVm((VmPreCall) object, fieldId);
    }
    return false;
  }
  /**
   * _all maps to the same bit as replacing the model. Ids other than conversation, isVideoCall and
   * _all return false and trigger no rebind.
   */
  private boolean onChangeVm(VmPreCall object, int fieldId) {
    switch (fieldId) {
        case com.solvanor.android.app.BR.conversation: {
          synchronized(this) {
            mDirtyFlags |= 0x4L;
          }
          return true;
        }
        case com.solvanor.android.app.BR.isVideoCall: {
          synchronized(this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
        case com.solvanor.android.app.BR._all: {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and the reset share one lock. Changes that land during the pass set bits in
      // the now-zeroed field and are handled on the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean videoCall = false;
    VmPreCall vm = mVm;
    Conversation conversation = null;

    // Example: conversation changes, so the flags hold 0x4, and 0x4 & 0xf is 4, so both values are
    // re-read. If vm is null, the adapter gets false and a null conversation.
    if ((dirtyFlags & 0xfL) != 0) {
        updateRegistration(0, vm);

        if (vm != null) {
          // read vm.isVideoCall
          videoCall = vm.getIsVideoCall();
          // read vm.conversation
          conversation = vm.getConversation();
        }
    }
    if ((dirtyFlags & 0xfL) != 0) {

      this.mBindingComponent.getBindingAdapters().enableVideo(this.acceptVideoButtonContainer, videoCall, conversation);
    }
  }
  public static PreCallIncomingControlsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PreCallIncomingControlsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (PreCallIncomingControlsBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.pre_call_incoming_controls, root, attachToRoot, bindingComponent);
  }
  public static PreCallIncomingControlsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PreCallIncomingControlsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates detached from any parent, then routes through bind so the tag check still applies.
    return bind(inflater.inflate(R.layout.pre_call_incoming_controls, null, false), bindingComponent);
  }
  public static PreCallIncomingControlsBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PreCallIncomingControlsBinding bind(View view, DataBindingComponent bindingComponent) {
    // Throws RuntimeException when the root tag is not this layout's, with the tag shown in the
    // message.
    if (!"layout/pre_call_incoming_controls_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PreCallIncomingControlsBinding(bindingComponent, view);
  }
}
