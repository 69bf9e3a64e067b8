/*
 * Groups Android permission strings under one group name per constant and keeps a reverse lookup
 * from each string to its constant, filled while the constants are built. fromPermission uses that
 * lookup to turn the strings Android returns back into groups. The fixed sets below name group
 * combinations that callers request together.
 */
package com.solvanor.android.util.permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class represents permissions groups not permissions itself,
 * permission model should support permission groups to aggregate permissions request
 */
public enum Permission {
    CONTACTS("android.permission-group.CONTACTS", "android.permission.WRITE_CONTACTS",
            "android.permission.READ_CONTACTS", "android.permission.GET_ACCOUNTS"),
    SMS("android.permission-group.SMS",
            "android.permission.RECEIVE_SMS", "android.permission.READ_SMS") ,
    SENSORS("android.permission-group.SENSORS", "android.permission.BODY_SENSORS"),
    PHONE("android.permission-group.PHONE",
                   "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE"
                  ),

    CALENDAR("android.permission-group.CALENDAR",
             "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"),
    STORAGE("android.permission-group.STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                     "android.permission.WRITE_EXTERNAL_STORAGE" ),
    MICROPHONE("android.permission-group.MICROPHONE",
            "android.permission.RECORD_AUDIO"),
    CAMERA("android.permission-group.CAMERA", "android.permission.CAMERA"),
    LOCATION("android.permission-group.LOCATION", "android.permission.ACCESS_FINE_LOCATION");

    /**
     * The lookup lives in a nested class because an enum constructor may not touch the enum's own
     * non-constant static fields; the holder is initialised when the first constant's constructor
     * first uses it.
     */
    private final static class PermissionRegistry {
        /**
         * Keyed by permission string; if a string were listed under two constants, it would map to
         * whichever constant was built later.
         */
        static Map<String, Permission> permissionsByName = new HashMap<>();

    }

    // Predefined permission group sets
    public static final Set<Permission> mainGroups = Collections.unmodifiableSet(EnumSet.of(
            Permission.CAMERA, Permission.MICROPHONE, Permission.PHONE, Permission.STORAGE, Permission.CONTACTS
    ));
    /**
     * Each set is wrapped as unmodifiable, so adding to it throws UnsupportedOperationException;
     * copy it into an EnumSet before changing it.
     */
    public static final Set<Permission> cameraAudioPhoneGroups = Collections.unmodifiableSet(EnumSet.of(
            Permission.CAMERA, Permission.MICROPHONE, Permission.PHONE
    ));

    public static final Set<Permission> cameraAudioStorageGroups = Collections.unmodifiableSet(EnumSet.of(
            Permission.CAMERA, Permission.MICROPHONE, Permission.STORAGE
    ));

    public static final Set<Permission> contactsSmsPhoneGroups = Collections.unmodifiableSet(EnumSet.of(
            Permission.CONTACTS, Permission.SMS, Permission.PHONE
    ));

    public static final Set<Permission> contactsOnlyGroup = Collections.unmodifiableSet(EnumSet.of(
            Permission.CONTACTS
    ));

    public static final Set<Permission> storageCameraGroups = Collections.unmodifiableSet(EnumSet.of(
            Permission.STORAGE, Permission.CAMERA
    ));

    public static final Set<Permission> microphonePhoneGroups = Collections.unmodifiableSet(EnumSet.of(
            Permission.MICROPHONE, Permission.PHONE
    ));

    public static final Set<Permission> locationStorageGroups = Collections.unmodifiableSet(EnumSet.of(
            Permission.LOCATION, Permission.STORAGE
    ));

    public static final Set<Permission> contactsGroup = Collections.unmodifiableSet(EnumSet.of(
            Permission.CONTACTS
    ));

    private final String groupName;
    /**
     * Holds the strings in declaration order; the first entry is the only one isGroupGranted
     * checks.
     */
    private final List<String> permissions;

    /**
     * Copies the varargs into a list and registers every string against this constant, so lookups
     * work as soon as the enum class is initialised.
     */
    Permission(final String name, final String... perms) {
        groupName = name;
        permissions = new ArrayList<>(Arrays.asList(perms));

        for (String perm: permissions) {
            PermissionRegistry.permissionsByName.put(perm, this);
        }
    }

    /**
     * Returns the stored list itself, so callers share it with the constant.
     */
    public final List<String> getPermissions() {
        return permissions;
    }

    /**
     * Finds the group that owns a permission string: "android.permission.RECORD_AUDIO" gives
     * MICROPHONE. A string not listed under any constant, including a group name, throws
     * IllegalArgumentException instead of returning null.
     */
    public static Permission fromPermission(final String permString) {
        Permission result = PermissionRegistry.permissionsByName.get(permString);
        if (result == null) {
            throw new IllegalArgumentException("Permission model abused. This permission don't belong to any group: " + permString);
        }
        return result;
    }
}
