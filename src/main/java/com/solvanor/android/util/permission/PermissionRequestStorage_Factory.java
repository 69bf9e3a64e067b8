/*
 * Dagger factory held as a single enum constant; each get call constructs a new
 * PermissionRequestStorage, which binds itself to the event bus.
 */
package com.solvanor.android.util.permission;

import dagger.internal.Factory;

public enum PermissionRequestStorage_Factory implements Factory<PermissionRequestStorage> {
  INSTANCE;

  @Override
  public PermissionRequestStorage get() {
    return new PermissionRequestStorage();
  }

  public static Factory<PermissionRequestStorage> create() {
    return INSTANCE;
  }
}
