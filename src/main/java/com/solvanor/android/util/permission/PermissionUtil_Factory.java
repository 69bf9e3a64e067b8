/*
 * Dagger factory that creates a new PermissionUtil from the context provider on every get call;
 * create wraps the given provider in a fresh factory.
 */
package com.solvanor.android.util.permission;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionUtil_Factory implements Factory<PermissionUtil> {
  private final Provider<Context> contextProvider;

  public PermissionUtil_Factory(Provider<Context> contextProvider) {
    // This check runs only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionUtil get() {
    return new PermissionUtil(contextProvider.get());
  }

  public static Factory<PermissionUtil> create(Provider<Context> contextProvider) {
    return new PermissionUtil_Factory(contextProvider);
  }
}
