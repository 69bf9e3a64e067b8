/*
 * Binds a VmUnansweredCall to the avatar layout: an avatar image built from the vm's contact,
 * conversation and ConversationUtil, the callee text, and a reason text set through
 * BindingAdapters.bindUnansweredCallReason. Each kind of change sets its own bit in mDirtyFlags,
 * and executeBindings calls only the vm getters and writes only the views whose bits are set. Bit
 * 0x1 stands for the vm itself or its _all report, and bit 0x40 for a full invalidation; both reach
 * every view, while each other bit reaches one view.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvanor.android.app.calling.unansweredcall.VmUnansweredCall;
import com.solvanor.android.widget.PathClippedImageView;

public class UnansweredCallAvatarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private VmUnansweredCall mVm;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout mboundView0;
    public final PathClippedImageView unansweredCallAvatarImage;
    public final TextView unansweredCallCalleeText;
    public final TextView unansweredCallText;

    public UnansweredCallAvatarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // Collects four views by index: the RelativeLayout root at 0, the image at 1, and the
        // callee and reason TextViews at 2 and 3. No ids or includes are mapped.
        final Object[] bindings =
            mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unansweredCallAvatarImage = (PathClippedImageView) bindings[1];
        this.unansweredCallAvatarImage.setTag(null);
        this.unansweredCallCalleeText = (TextView) bindings[2];
        this.unansweredCallCalleeText.setTag(null);
        this.unansweredCallText = (TextView) bindings[3];
        this.unansweredCallText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Only the vm variable is taken; an object that is not a VmUnansweredCall throws
        // ClassCastException, and other ids return false.
        switch(variableId) {
            case com.solvanor.android.app.BR.vm :
                setVm((com.solvanor.android.app.calling.unansweredcall.VmUnansweredCall) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setVm(VmUnansweredCall vm) {
        // Slot 0 is the only observer slot used, and onFieldChange routes its reports to
        // onChangeVm.
        updateRegistration(0, vm);
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public VmUnansweredCall getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((VmUnansweredCall) object, fieldId);
        }
        return false;
    }
    /**
     * Maps field ids to bits. contact, conversation and conversationUtil set 0x2, 0x4 and 0x8, which
     * only the avatar mask 0x4f contains. callee sets 0x10, seen only by the callee mask 0x51, and
     * unansweredCallReason sets 0x20, seen only by the reason mask 0x61. Unlisted ids return false
     * and change nothing.
     */
    private boolean onChangeVm(VmUnansweredCall Vm, int fieldId) {
        switch (fieldId) {
            case com.solvanor.android.app.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.contact: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.conversation: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.conversationUtil: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.callee: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case com.solvanor.android.app.BR.unansweredCallReason: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a report arriving mid-pass sets a
        // bit that the next pass will handle.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.solvanor.android.util.ConversationUtil vmConversationUtil = null;
        java.lang.String vmCallee = null;
        com.solvanor.Contact vmContact = null;
        com.solvanor.android.app.calling.unansweredcall.VmUnansweredCall vm = mVm;
        com.solvanor.Conversation vmConversation = null;
        com.solvanor.android.app.calling.unansweredcall.UnansweredCallReason vmUnansweredCallReason = null;

        // Example: a callee report leaves dirtyFlags at 0x10. Only 0x10 & 0x51 is nonzero, so
        // getCallee alone is read and only the callee text is set, while the avatar and reason
        // views keep their values.
        if ((dirtyFlags & 0x7fL) != 0) {
            updateRegistration(0, vm);
            if((dirtyFlags & 0x4fL) != 0) {
                // With a null vm these locals stay null, and null is still passed to bindAvatar,
                // setText and bindUnansweredCallReason below.
                if (vm != null) {
                    // read vm.conversationUtil
                    vmConversationUtil = vm.getConversationUtil();
                    // read vm.contact
                    vmContact = vm.getContact();
                    // read vm.conversation
                    vmConversation = vm.getConversation();
                }
            }
            if((dirtyFlags & 0x51L) != 0) {
                if (vm != null) {
                    // read vm.callee
                    vmCallee = vm.getCallee();
                }
            }
            if((dirtyFlags & 0x61L) != 0) {
                if (vm != null) {
                    // read vm.unansweredCallReason
                    vmUnansweredCallReason = vm.getUnansweredCallReason();
                }
            }
        }
        if ((dirtyFlags & 0x4fL) != 0) {

            com.solvanor.android.util.databinding.BindingAdapters.bindAvatar(this.unansweredCallAvatarImage, vmContact, vmConversation, vmConversationUtil);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.unansweredCallCalleeText.setText(vmCallee);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.solvanor.android.util.databinding.BindingAdapters.bindUnansweredCallReason(this.unansweredCallText, vmUnansweredCallReason);
        }
    }

    public static UnansweredCallAvatarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static UnansweredCallAvatarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (UnansweredCallAvatarBinding) android.databinding.DataBindingUtil.inflate(inflater, com.solvanor.android.app.R.layout.unanswered_call_avatar, root, attachToRoot, bindingComponent);
    }
    public static UnansweredCallAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates without a parent and hands the root to bind, which checks its tag.
     */
    public static UnansweredCallAvatarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.solvanor.android.app.R.layout.unanswered_call_avatar, null, false), bindingComponent);
    }

    public static UnansweredCallAvatarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static UnansweredCallAvatarBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/unanswered_call_avatar_0". Any other tag, including
        // none, throws a RuntimeException that names the tag found.
        if (!"layout/unanswered_call_avatar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UnansweredCallAvatarBinding(bindingComponent, view);
    }
}
