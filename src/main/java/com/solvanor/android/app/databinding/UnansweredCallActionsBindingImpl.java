package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** The portrait unanswered_call_actions layout, which holds the same views as the landscape one. */
public class UnansweredCallActionsBindingImpl extends UnansweredCallActionsBindingLandImpl {

    public UnansweredCallActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
