/*
 * Supplies data binding with one BindingAdapters object, built in the constructor from the given
 * ConversationUtil; getBindingAdapters returns that same object on every call.
 */
package com.solvanor.android.app.precall;

import android.databinding.DataBindingComponent;

import com.solvanor.android.app.precall.utils.BindingAdapters;
import com.solvanor.android.util.ConversationUtil;

/** Hands the pre-call bindings their instance adapters. */
public class PreCallBindingComponent implements DataBindingComponent {
    private final BindingAdapters bindingAdapters;

    public PreCallBindingComponent(ConversationUtil conversationUtil) {
        this.bindingAdapters = new BindingAdapters(conversationUtil);
    }

    @Override
    public BindingAdapters getBindingAdapters() {
        return bindingAdapters;
    }
}
