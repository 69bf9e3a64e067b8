/*
 * Binds a row of pre-call option views to a VmPreCall model. On each binding pass it passes the
 * model's video-call flag and conversation to the enableVideo adapter, with remindButtonContainer
 * as the target view. setVm and onFieldChange record what changed as bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, then reapplies the adapter
 * if any bit was set. Instances come from the static inflate and bind methods, and bind requires
 * the root view to carry this layout's tag.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvanor.Conversation;
import com.solvanor.android.app.R;
import com.solvanor.android.app.precall.utils.BindingAdapters;
import com.solvanor.android.app.precall.viewModels.VmPreCall;
import com.solvanor.android.widget.SymbolView;

public class PreCallIncomingCallOptionsBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static  {
    // Maps view ids to slots in the bindings array. The constructor reads slots 2 to 5 through
    // these entries and reads slots 0 and 1 without an entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.incoming_call_leftside_space, 2);
    sViewsWithIds.put(R.id.set_reminder_button, 3);
    sViewsWithIds.put(R.id.message_button, 4);
    sViewsWithIds.put(R.id.incoming_call_rightside_space, 5);
    
  }
  public final LinearLayout callOptionsButtons;
  public final View incomingCallLeftsideSpace;
  public final View incomingCallRightsideSpace;
  public final SymbolView messageButton;
  public final LinearLayout remindButtonContainer;
  public final SymbolView setReminderButton;
  private VmPreCall mVm;
  /**
   * Pending work as bits: 0x1 means the model was replaced or changed as a whole, 0x2 model field
   * isVideoCall, 0x4 model field conversation, and 0x8 a full invalidation. The starting value -1
   * sets every bit, so hasPendingBindings is true until the first pass.
   */
  private long mDirtyFlags = -1L;
 
  public PreCallIncomingCallOptionsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
     // The slot count of 6 is one more than the highest index read below, which is 5.
     Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    // executeBindings reaches BindingAdapters through the component's getBindingAdapters, so the
    // component must supply one.
    ensureBindingComponentIsNotNull(BindingAdapters.class);
    this.callOptionsButtons = (LinearLayout) bindings[0];
    this.callOptionsButtons.setTag(null);
    this.incomingCallLeftsideSpace = (View) bindings[2];
    this.incomingCallRightsideSpace = (View) bindings[5];
    this.messageButton = (SymbolView) bindings[4];
    this.remindButtonContainer = (LinearLayout) bindings[1];
    this.remindButtonContainer.setTag(null);
    this.setReminderButton = (SymbolView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x8 alone is enough, because executeBindings tests the mask 0xf
        // and every view is then refreshed.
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
   * Only the vm variable is applied, and any other id returns false. A value of the wrong type
   * throws ClassCastException at the cast.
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
   * Turns a model property id into a dirty bit. _all shares bit 0x1 with replacing the model.
   * Unknown ids return false, so no rebind follows.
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
      // Reading and clearing under one lock means a change that arrives during the pass sets fresh
      // bits for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean videoCall = false;
    VmPreCall vm = mVm;
    Conversation conversation = null;

    // Example: a change to isVideoCall leaves 0x2, and 0x2 & 0xf is 2, so the values are re-read.
    // With a null vm the adapter still runs, with false and a null conversation.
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

      this.mBindingComponent.getBindingAdapters().enableVideo(this.remindButtonContainer, videoCall, conversation);
    }
  }
  public static PreCallIncomingCallOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PreCallIncomingCallOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (PreCallIncomingCallOptionsBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.pre_call_incoming_call_options, root, attachToRoot, bindingComponent);
  }
  public static PreCallIncomingCallOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PreCallIncomingCallOptionsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.pre_call_incoming_call_options, null, false), bindingComponent);
  }
  public static PreCallIncomingCallOptionsBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PreCallIncomingCallOptionsBinding bind(View view, DataBindingComponent bindingComponent) {
    // Rejects a view inflated from another layout. The message shows the actual tag, which may be
    // null.
    if (!"layout/pre_call_incoming_call_options_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PreCallIncomingCallOptionsBinding(bindingComponent, view);
  }
}
