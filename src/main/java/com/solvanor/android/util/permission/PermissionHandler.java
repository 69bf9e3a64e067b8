/*
 * Callback that receives the result of a permission request.
 */
package com.solvanor.android.util.permission;

public interface PermissionHandler {
    void onEvent(OnRequestPermissionsResult event);
}
