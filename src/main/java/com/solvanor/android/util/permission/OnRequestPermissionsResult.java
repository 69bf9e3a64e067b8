/*
 * Carries the outcome of one permission request as a request code and two sets of permission
 * groups, granted and denied. It is built either from sets already sorted by the caller or from
 * the parallel arrays Android hands back to an activity. Two results for the same request can be
 * folded together with merge.
 */
package com.solvanor.android.util.permission;

import android.content.pm.PackageManager;

import java.util.EnumSet;
import java.util.Set;

public class OnRequestPermissionsResult {
    private final int requestCode;
    private Set<Permission> granted;
    private Set<Permission> denied;

    public OnRequestPermissionsResult(int requestId, Set<Permission> granted, Set<Permission> denied) {
        this.requestCode = requestId;
        this.granted = granted;
        this.denied = denied;
    }

    /**
     * Maps each returned string to its group, so a group with mixed answers lands in both sets:
     * READ_CONTACTS granted and WRITE_CONTACTS denied puts CONTACTS in each. An unknown string
     * makes fromPermission throw.
     */
    public OnRequestPermissionsResult(final int requestId, String[] permissions, int[] grantResults) {
        requestCode = requestId;
        granted = EnumSet.noneOf(Permission.class);
        denied = EnumSet.noneOf(Permission.class);

        for(int i = 0; i < permissions.length; i++) {
            Permission permission = Permission.fromPermission(permissions[i]);
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
    }

    /**
     * Adds into this object's own sets, so sets passed to the first constructor are changed in
     * place.
     */
    public final void merge(OnRequestPermissionsResult event) {
        granted.addAll(event.granted);
        denied.addAll(event.denied);
    }

    public final Set<Permission> getGranted() {
        return granted;
    }

    public final Set<Permission> getDenied() {
        return denied;
    }

    public final int getRequestCode() {
        return requestCode;
    }
}
