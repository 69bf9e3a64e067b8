/*
 * Declares the view fields of the pre_call_audio_controls layout and the static entry points that
 * inflate or bind it, leaving setVm to a concrete subclass. The inflate and bind methods pass the
 * layout id to inherited helpers and cast the result to this type, so which subclass is created
 * depends on those helpers. The protected constructor only stores the views its subclass passes
 * in.
 */
package com.solvanor.android.app.databinding;

import android.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvanor.android.widget.SymbolView;

public abstract class PreCallAudioControlsBinding extends android.databinding.ViewDataBinding {

    /**
     * Each view is assigned once, by the constructor; filterButton is null when the binding is
     * built through PreCallAudioControlsBindingImpl.
     */
    public final SymbolView callControlAdd;
	public final SymbolView callControlAudioRouting;
	public final TextView callControlAudioRoutingLabel;
	public final SymbolView callControlDialpad;
	public final TextView callControlLabelAdd;
	public final SymbolView callControlMore;
	public final SymbolView callControlMute;
	public final SymbolView callControlVideo;
	public final SymbolView callEndButton;
	public final View controlButtonsContainer;
	public final SymbolView filterButton;
  
    /**
    * Inflates and binds the layout pre_call_audio_controls.
    */
   
    public static PreCallAudioControlsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() as the binding component; the two single-purpose overloads
        // below do the same.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    } 
     public static PreCallAudioControlsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    } 
     public static PreCallAudioControlsBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PreCallAudioControlsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PreCallAudioControlsBinding)android.databinding.DataBindingUtil.inflate(inflater, com.solvanor.android.app.R.layout.pre_call_audio_controls, root, attachToRoot, bindingComponent);
    }
    public static PreCallAudioControlsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, unlike the overload that takes root and
        // attachToRoot.
        return (PreCallAudioControlsBinding)android.databinding.DataBindingUtil.inflate(inflater, com.solvanor.android.app.R.layout.pre_call_audio_controls, null, false, bindingComponent);
    }
    public static PreCallAudioControlsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The argument order differs from this method: the inherited bind takes the component
        // first and the layout id last.
        return (PreCallAudioControlsBinding)bind(bindingComponent, view, com.solvanor.android.app.R.layout.pre_call_audio_controls);
    }
    
    /**
     * Bind a new variable.
     */
   public abstract void setVm(com.solvanor.android.app.precall.viewModels.VmPreCall Vm) ;
    protected PreCallAudioControlsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
  ,com.solvanor.android.widget.SymbolView callControlAdd
  ,com.solvanor.android.widget.SymbolView callControlAudioRouting
  ,android.widget.TextView callControlAudioRoutingLabel
  ,com.solvanor.android.widget.SymbolView callControlDialpad
  ,android.widget.TextView callControlLabelAdd
  ,com.solvanor.android.widget.SymbolView callControlMore
  ,com.solvanor.android.widget.SymbolView callControlMute
  ,com.solvanor.android.widget.SymbolView callControlVideo
  ,com.solvanor.android.widget.SymbolView callEndButton
  ,android.view.View controlButtonsContainer
  ,com.solvanor.android.widget.SymbolView filterButton
    ) {
        // PreCallAudioControlsBindingImpl passes 1 here, matching the single model it registers at
        // local field 0.
        super(bindingComponent, root, localFieldCount);
        this.callControlAdd = callControlAdd;
        this.callControlAudioRouting = callControlAudioRouting;
        this.callControlAudioRoutingLabel = callControlAudioRoutingLabel;
        this.callControlDialpad = callControlDialpad;
        this.callControlLabelAdd = callControlLabelAdd;
        this.callControlMore = callControlMore;
        this.callControlMute = callControlMute;
        this.callControlVideo = callControlVideo;
        this.callEndButton = callEndButton;
        this.controlButtonsContainer = controlButtonsContainer;
        this.filterButton = filterButton;
        
    }

}
