/*
 * Binds the pre-call video screen to a VmPreCall model. It fills the avatar, callee text, calling
 * text, dots visibility and root leave reason from model properties, and forwards the model to a
 * nested PreCallVideoControlsBinding. Each model property id sets its own bit in mDirtyFlags.
 * executeBindings reads only the properties whose mask intersects the pending bits and updates
 * only the views behind those masks. The nested binding is invalidated, checked for pending work
 * and executed together with this one.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvanor.Contact;
import com.solvanor.Conversation;
import com.solvanor.android.app.R;
import com.solvanor.android.app.precall.models.PreCall;
import com.solvanor.android.app.precall.utils.BindingAdapters;
import com.solvanor.android.app.precall.utils.ValueConverters;
import com.solvanor.android.app.precall.viewModels.VmPreCall;
import com.solvanor.android.media.CameraView;
import com.solvanor.android.util.accessibility.AccessibilityUtil;
import com.solvanor.android.widget.DisplayPhoneNumberLeftToRightTextView;
import com.solvanor.android.widget.PathClippedImageView;

public class PreCallVideoBinding extends ViewDataBinding {
  /**
   * The pre_call_video_controls layout is listed against slot 5, which the constructor reads as
   * callControls.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
  private static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes.setIncludes(0, new String[]{"pre_call_video_controls"}, new int[]{5}, new int[]{R.layout.pre_call_video_controls});
    sViewsWithIds = new SparseIntArray();
    // Slots 6 and 7 are ids with no binding expressions. Slots 0 to 4 are the bound views and are
    // read without an entry here.
    sViewsWithIds.put(R.id.cameraPreview, 6);
    sViewsWithIds.put(R.id.connect_background_image, 7);
    
  }
  public final PreCallVideoControlsBinding callControls;
  public final CameraView cameraPreview;
  public final PathClippedImageView connectAvatarImage;
  public final ImageView connectBackgroundImage;
  public final DisplayPhoneNumberLeftToRightTextView connectCalleeText;
  public final TextView connectCallingText;
  public final TextView connectDotsText;
  private final RelativeLayout rootLayout;
  private VmPreCall mVm;
  /**
   * Bits: 0x1 means the model was replaced or changed as a whole, 0x2 leaveReason, 0x4 contact, 0x8
   * conversation, 0x10 callee, 0x20 ringingState, and 0x40 a full invalidation. 0x40 is inside
   * every mask used in executeBindings.
   */
  private long mDirtyFlags = -1L;
 
  public PreCallVideoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
     Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    ensureBindingComponentIsNotNull(BindingAdapters.class);
    this.callControls = (PreCallVideoControlsBinding) bindings[5];
    this.cameraPreview = (CameraView) bindings[6];
    this.connectAvatarImage = (PathClippedImageView) bindings[1];
    this.connectAvatarImage.setTag(null);
    this.connectBackgroundImage = (ImageView) bindings[7];
    this.connectCalleeText = (DisplayPhoneNumberLeftToRightTextView) bindings[2];
    this.connectCalleeText.setTag(null);
    this.connectCallingText = (TextView) bindings[3];
    this.connectCallingText.setTag(null);
    this.connectDotsText = (TextView) bindings[4];
    this.connectDotsText.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    // Invalidating the nested controls as well keeps both bindings fully refreshed on the next
    // pass.
    callControls.invalidateAll();
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work pending only in the nested controls still counts as pending here.
    if (callControls.hasPendingBindings()) {
        return true;
    }
    return false;
  }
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
   * Each property id gets its own bit so executeBindings can skip views that do not depend on it.
   * Ids not listed return false.
   */
  private boolean onChangeVm(VmPreCall object, int fieldId) {
    switch (fieldId) {
        case com.solvanor.android.app.BR.callee: {
          synchronized(this) {
            mDirtyFlags |= 0x10L;
          }
          return true;
        }
        case com.solvanor.android.app.BR.conversation: {
          synchronized(this) {
            mDirtyFlags |= 0x8L;
          }
          return true;
        }
        case com.solvanor.android.app.BR.contact: {
          synchronized(this) {
            mDirtyFlags |= 0x4L;
          }
          return true;
        }
        case com.solvanor.android.app.BR.leaveReason: {
          synchronized(this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
        case com.solvanor.android.app.BR.ringingState: {
          synchronized(this) {
            mDirtyFlags |= 0x20L;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PreCall.LeaveReason leaveReason = null;
    String callee = null;
    boolean ringingStateVisible = false;
    Contact contact = null;
    VmPreCall vm = mVm;
    Conversation conversation = null;
    PreCall.RingingState ringingState = null;
    AccessibilityUtil accessibilityUtil = null;
    int ringingStateTextId = 0;

    // 0x7f is every bit, so the model is re-registered on any pass with pending work.
    if ((dirtyFlags & 0x7fL) != 0) {
        updateRegistration(0, vm);

        // 0x63 covers bits 0x1, 0x2, 0x20 and 0x40. Example: ringingState alone gives 0x20. That bit
        // hits 0x63 and 0x61 but not 0x43, so the calling text and dots are refreshed and
        // setLeaveReason is skipped.
        if ((dirtyFlags & 0x63L) != 0) {

          if (vm != null) {
            // read vm.leaveReason
            leaveReason = vm.getLeaveReason();
            // read vm.ringingState
            ringingState = vm.getRingingState();
          }
          if ((dirtyFlags & 0x61L) != 0) {
            // The dots flag is only derived when 0x61 matches. When only 0x2 is set, it stays
            // false but is also not applied below.
            ringingStateVisible = ValueConverters.convertRingingStateToBoolean(ringingState);
          }
          ringingStateTextId = ValueConverters.convertRingingStateToResourceId(ringingState, leaveReason);
        }
        if ((dirtyFlags & 0x51L) != 0) {

          if (vm != null) {
            // read vm.callee
            callee = vm.getCallee();
          }
        }
        // 0x4d covers bits 0x1, 0x4, 0x8 and 0x40, so a change to either contact or conversation
        // re-reads both contact and conversation for the avatar.
        if ((dirtyFlags & 0x4dL) != 0) {

          if (vm != null) {
            // read vm.contact
            contact = vm.getContact();
            // read vm.conversation
            conversation = vm.getConversation();
          }
        }
        // 0x43 is a subset of 0x63, so leaveReason has always been read by the time setLeaveReason
        // uses it.
        if ((dirtyFlags & 0x43L) != 0) {

          if (vm != null) {
            // read vm.accessibilityUtil
            accessibilityUtil = vm.getAccessibilityUtil();
          }
        }
    }
    if ((dirtyFlags & 0x41L) != 0) {

      // The controls receive the model only when it is replaced or everything is invalidated.
      // Per-field changes are not forwarded this way.
      this.callControls.setVm(vm);
    }
    if ((dirtyFlags & 0x4dL) != 0) {

      this.mBindingComponent.getBindingAdapters().downloadAvatarImage(this.connectAvatarImage, contact, conversation);
    }
    if ((dirtyFlags & 0x51L) != 0) {

      this.connectCalleeText.setText(callee);
    }
    if ((dirtyFlags & 0x63L) != 0) {

      BindingAdapters.setText(this.connectCallingText, ringingStateTextId);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      BindingAdapters.setVisibility(this.connectDotsText, ringingStateVisible);
    }
    if ((dirtyFlags & 0x43L) != 0) {

      BindingAdapters.setLeaveReason(this.rootLayout, accessibilityUtil, leaveReason);
    }
    // Runs on every pass, so pending work in the nested controls is flushed along with this
    // binding.
    this.callControls.executePendingBindings();
  }
  public static PreCallVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PreCallVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (PreCallVideoBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.pre_call_video, root, attachToRoot, bindingComponent);
  }
  public static PreCallVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PreCallVideoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.pre_call_video, null, false), bindingComponent);
  }
  public static PreCallVideoBinding bind(View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PreCallVideoBinding bind(View view, DataBindingComponent bindingComponent) {
    // Binding a view from another layout fails here with a RuntimeException that names the tag
    // found.
    if (!"layout/pre_call_video_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PreCallVideoBinding(bindingComponent, view);
  }
}
