/*
 * Drives PermissionRequest against a Robolectric-built SkypeActivity. A request for permission
 * groups either shows a system prompt or, when the groups are already held, is answered at once.
 * The test feeds the prompt's answer back through onRequestPermissionsResult, as the system would.
 * Answers reach the handler that appends to the shared answers list, or a PermissionHandlerAdapter
 * override. setUp rebuilds both the activity and the request, and the first test calls it again
 * part way through to get a fresh screen.
 */
package com.solvanor.android.util.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.solvanor.android.SkypeActivity;
import com.solvanor.android.SkypeApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private SkypeActivity activity;
    private PermissionRequest request;
    private final List<OnRequestPermissionsResult> answers = new ArrayList<>();
    /**
     * Method reference used as the handler: each delivered OnRequestPermissionsResult is appended,
     * so the list's size counts deliveries.
     */
    private final PermissionHandler handler = answers::add;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SkypeActivity.class).setup().get();
        // The storage comes from the application's component rather than being built here.
        request = new PermissionRequest(activity, SkypeApplication.getComponent(activity).permissionRequestStorage());
    }

    /**
     * Asks with the flag false and returns the last prompt the shadow recorded, or null when no
     * prompt was shown.
     */
    private ShadowActivity.PermissionsRequest ask(Set<Permission> groups) {
        request.requestPermissions(groups, false, handler);
        return shadowOf(activity).getLastRequestedPermission();
    }

    @Test
    public void systemAnswerReachesTheHandlerGrantedOrDenied() {
        ShadowActivity.PermissionsRequest asked = ask(EnumSet.of(Permission.CAMERA));
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        assertTrue(answers.isEmpty());

        // Replays a grant with the prompt's own request code and permission names.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(EnumSet.of(Permission.CAMERA), answers.get(0).getGranted());
        assertTrue(answers.get(0).getDenied().isEmpty());

        // The activity takes one system request at a time: the denial is asked from a fresh screen.
        setUp();
        // One-element array so the anonymous handler can record what it was given.
        final Set<Permission>[] denied = new Set[1];
        request.requestPermissions(EnumSet.of(Permission.CAMERA), false, new PermissionHandlerAdapter() {
            @Override
            public void onDenied(Set<Permission> permission) {
                denied[0] = permission;
            }
        });
        asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(EnumSet.of(Permission.CAMERA), denied[0]);

        // An answer for a request already answered reaches no handler again.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // answers still holds only the grant from the first request.
        assertEquals(1, answers.size());
    }

    @Test
    public void heldGroupsAreAnsweredWithoutAPrompt() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With CAMERA already granted no prompt is recorded, yet the handler is still called.
        assertNull(ask(EnumSet.of(Permission.CAMERA)));
        // A request code of -1 marks an answer given without any system prompt.
        assertEquals(-1, answers.get(0).getRequestCode());
        assertEquals(EnumSet.of(Permission.CAMERA), answers.get(0).getGranted());

        PermissionUtil util = new PermissionUtil(activity);
        assertTrue(util.areGroupsGranted(EnumSet.of(Permission.CAMERA)));
        // LOCATION is not held, so the pair as a whole is not granted.
        assertEquals(false, util.areGroupsGranted(EnumSet.of(Permission.CAMERA, Permission.LOCATION)));
    }
}
