/*
 * Dagger factory that builds a PermissionRequest from an activity provider and a storage provider.
 * It then runs the members injector over the new object before returning it.
 */
package com.solvanor.android.util.permission;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PermissionRequest_Factory implements Factory<PermissionRequest> {
  private final MembersInjector<PermissionRequest> permissionRequestMembersInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<PermissionRequestStorage> requestStorageProvider;

  public PermissionRequest_Factory(
      MembersInjector<PermissionRequest> permissionRequestMembersInjector,
      Provider<Activity> activityProvider,
      Provider<PermissionRequestStorage> requestStorageProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get.
    assert permissionRequestMembersInjector != null;
    this.permissionRequestMembersInjector = permissionRequestMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert requestStorageProvider != null;
    this.requestStorageProvider = requestStorageProvider;
  }

  @Override
  public PermissionRequest get() {
    // Each call asks both providers again and constructs a fresh PermissionRequest; request ids
    // keep counting up across all instances.
    return MembersInjectors.injectMembers(
        permissionRequestMembersInjector,
        new PermissionRequest(activityProvider.get(), requestStorageProvider.get()));
  }

  /**
   * Static entry point that wraps the three arguments in a new factory.
   */
  public static Factory<PermissionRequest> create(
      MembersInjector<PermissionRequest> permissionRequestMembersInjector,
      Provider<Activity> activityProvider,
      Provider<PermissionRequestStorage> requestStorageProvider) {
    return new PermissionRequest_Factory(
        permissionRequestMembersInjector, activityProvider, requestStorageProvider);
  }
}
