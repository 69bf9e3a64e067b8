/*
 * Declares the shared base for the unanswered-call action bindings, holding four views fixed at
 * construction and an abstract setVm. Each layout variant passes in the views found in its own
 * layout and implements setVm. Because of that, callers see the same fields whichever orientation
 * was inflated.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.GridLayout;

import com.solvanor.android.app.calling.unansweredcall.VmUnansweredCall;
import com.solvanor.android.widget.SymbolView;

/** The views of the unanswered_call_actions layouts (portrait and landscape) and their model. */
public abstract class UnansweredCallActionsBinding extends ViewDataBinding {
    public final GridLayout unansweredCallButtonsContainer;
    public final SymbolView unansweredCallMessageButton;
    public final SymbolView unansweredCallRetryButton;
    public final SymbolView unansweredCallVimButton;

    protected UnansweredCallActionsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                           GridLayout unansweredCallButtonsContainer,
                                           SymbolView unansweredCallMessageButton,
                                           SymbolView unansweredCallRetryButton,
                                           SymbolView unansweredCallVimButton) {
        // localFieldCount is forwarded to the base binding, which sizes its observed-field slots
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.unansweredCallButtonsContainer = unansweredCallButtonsContainer;
        this.unansweredCallMessageButton = unansweredCallMessageButton;
        this.unansweredCallRetryButton = unansweredCallRetryButton;
        this.unansweredCallVimButton = unansweredCallVimButton;
    }

    /**
     * Callers bind through this method no matter which orientation's layout was inflated.
     */
    public abstract void setVm(VmUnansweredCall vm);
}
