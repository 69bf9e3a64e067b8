/*
 * Answers whether permissions are held for a context. On devices below Android M, where runtime
 * permissions do not exist, every check counts as granted. PermissionRequest extends this class to
 * reuse the per-string check.
 */
package com.solvanor.android.util.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;

import java.util.Set;
import java.util.logging.Logger;

import javax.inject.Inject;

public class PermissionUtil {
    @Inject
    public PermissionUtil(final Context context) {
        this.context = context;
    }

    public final boolean areGroupsGranted(final Set<Permission> permissions) {
        if (PermissionUtil.isRuntimePermissionSupported()) {
            for (Permission perm: permissions) {
                if (!isGroupGranted(perm)) {
                    return false;
                }
            }
        }
        return true;
    }

    public final boolean isGroupGranted(final Permission permission) {
        if (PermissionUtil.isRuntimePermissionSupported()) {
            // Only the group's first string is checked, so CONTACTS is judged by WRITE_CONTACTS
            // alone.
            return isPermissionGranted(permission.getPermissions().get(0));
        }
        return true;
    }

    protected final boolean isPermissionGranted(final String permission) {
        // True only when the checker's result equals PackageManager.PERMISSION_GRANTED.
        return PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

    }

    protected static boolean isRuntimePermissionSupported() {
        // Runtime permissions exist from API level 23, Android M, onward.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private Context context;
    protected static final Logger log = Logger.getLogger("Permission");
}
