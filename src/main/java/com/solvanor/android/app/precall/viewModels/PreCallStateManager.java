/*
 * Keeps every registered holder and answers whole-set queries about active, outgoing and ringing
 * pre-calls. All methods are synchronized on this manager.
 */
package com.solvanor.android.app.precall.viewModels;

import java.util.HashSet;
import java.util.Set;

public class PreCallStateManager {

    /**
     * PreCallStateHolder does not override equals, so adding the same instance twice is a no-op.
     * This class has no way to remove a holder.
     */
    private final Set<PreCallStateHolder> holders = new HashSet<>();

    public synchronized void addState(PreCallStateHolder holder) {
        holders.add(holder);
    }

    public synchronized boolean hasActiveOutgoingPreCall() {
        for (PreCallStateHolder holder : holders) {
            if (holder.isActiveOutgoingPreCall()) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean hasOtherActivePreCall(PreCallStateHolder stateHolder) {
        for (PreCallStateHolder holder : holders) {
            // Holders with the same type and identity as the argument, including the argument
            // itself, are skipped.
            if (!holder.isSamePreCall(stateHolder) && holder.isActivePreCall()) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean hasRingingPreCall() {
        for (PreCallStateHolder holder : holders) {
            if (holder.isPreCallRinging()) {
                return true;
            }
        }
        return false;
    }
}
