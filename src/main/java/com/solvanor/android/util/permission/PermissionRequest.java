/*
 * Checks which permission groups an activity already holds and asks Android only for the groups
 * still missing. If no group needs a prompt, the handler is answered at once with request code -1.
 * Otherwise the partial result and the handler are parked in PermissionRequestStorage under a
 * fresh id, and the system dialog is started with that id. The storage then completes the result
 * when Android replies.
 */
package com.solvanor.android.util.permission;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class PermissionRequest extends PermissionUtil {
    public static final PermissionHandler NO_OP_HANDLER = new PermissionHandler() {
        @Override
        public final void onEvent(OnRequestPermissionsResult event) {
        }
    };

    /**
     * Request code for results answered without a system prompt; ids from nextRequestId start at 0
     * and count up.
     */
    public final int requestCode = -1;
    private static final AtomicInteger nextRequestId = new AtomicInteger(0);
    private Activity activity;
    private PermissionRequestStorage requestStorage;

    @Inject
    public PermissionRequest(final Activity activity, final PermissionRequestStorage requestStorage) {
        super(activity);
        this.activity = activity;
        this.requestStorage = requestStorage;
    }

    private static final EnumSet<Permission> EMPTY_PERMISSIONS = EnumSet.noneOf(Permission.class);

    /**
     * Must be called on the main thread. When force is true, permissions for which the activity
     * says a rationale should be shown are asked for again instead of being marked denied.
     */
    public final void requestPermissions(final Set<Permission> permissionsGroupSet, final boolean force, final PermissionHandler handler) {
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new RuntimeException("Permission request have to be done from UI thread");
        }
        if (PermissionUtil.isRuntimePermissionSupported()) {
            EnumSet<Permission> denied = EnumSet.noneOf(Permission.class);
            EnumSet<Permission> granted = EnumSet.noneOf(Permission.class);
            List<Permission> permissionGroupsToRequest = new ArrayList<>();
            for (Permission permissionGroup : permissionsGroupSet) {
                for(String permission : permissionGroup.getPermissions()) {
                    // Take CONTACTS with WRITE_CONTACTS held and READ_CONTACTS not held. The first
                    // string adds the group to granted; the second removes it again and queues it.
                    // The break then keeps the group from being queued twice.
                    if (isPermissionGranted(permission)) {
                        granted.add(permissionGroup);
                    } else {
                        // Without force, a permission that needs a rationale marks its group
                        // denied, but the loop keeps checking the group's other strings.
                        if (!force && activity.shouldShowRequestPermissionRationale(permission)) {
                            denied.add(permissionGroup);
                        } else {
                            permissionGroupsToRequest.add(permissionGroup);
                            granted.remove(permissionGroup);
                            break;
                        }
                    }
                }
            }

            if (permissionGroupsToRequest.isEmpty()) {
                handler.onEvent(new OnRequestPermissionsResult(requestCode, granted, denied));
            } else {
                // Whole groups are requested, so permissions already held in a queued group are
                // asked for again.
                List<String> permList = new ArrayList<>();
                for (Permission permGroup : permissionGroupsToRequest) {
                    permList.addAll(permGroup.getPermissions());
                }

                int requestId = nextRequestId.getAndIncrement();
                OnRequestPermissionsResult event = new OnRequestPermissionsResult(requestId, granted, denied);
                // The request is stored before the dialog starts, so the storage already knows the
                // id when the reply arrives.
                requestStorage.store(requestId, handler, event);

                String[] permArray = permList.toArray(new String[permList.size()]);
                activity.requestPermissions(permArray, requestId);
            }
        } else {
            // Below runtime permissions every group counts as granted; the caller's own set is
            // passed through as the granted set.
            handler.onEvent(new OnRequestPermissionsResult(requestCode, permissionsGroupSet, EMPTY_PERMISSIONS));
        }
    }
}
