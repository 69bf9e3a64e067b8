/*
 * Callback through which a pre-call phase is reported; PreCallStateHolder stores the reported
 * phase.
 */
package com.solvanor.android.app.precall.viewModels;

public interface StateCallback {
    void onSetState(AbstractPreCallState.PreCallPhase state);
}
