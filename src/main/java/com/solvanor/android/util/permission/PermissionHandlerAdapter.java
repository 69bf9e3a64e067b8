/*
 * Splits a request result into two simpler callbacks: onGranted when nothing was denied, otherwise
 * onDenied with the denied groups.
 */
package com.solvanor.android.util.permission;

import java.util.Set;
import java.util.logging.Logger;

public class PermissionHandlerAdapter implements PermissionHandler {

    public void onGranted() {
    }

    /**
     * By default this only logs a warning, so subclasses that react to refusal override it.
     */
    public void onDenied(Set<Permission> permission) {
        log.warning("Action disabled, onDenied not implemented");
    }

    @Override
    public final void onEvent(OnRequestPermissionsResult event) {
        if (event.getDenied().isEmpty()) {
            onGranted();
        } else {
            onDenied(event.getDenied());
        }
    }

    private static final Logger log = Logger.getLogger("Permission");
}
