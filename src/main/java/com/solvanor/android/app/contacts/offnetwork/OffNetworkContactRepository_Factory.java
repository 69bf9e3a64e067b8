/*
 * Supplies OffNetworkContactRepository for injection, resolving the ExternalContactQueryHelper
 * provider on every get().
 */
package com.solvanor.android.app.contacts.offnetwork;

import com.solvanor.android.app.contacts.ExternalContactQueryHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffNetworkContactRepository_Factory
    implements Factory<OffNetworkContactRepository> {
  private final Provider<ExternalContactQueryHelper> externalContactQueryHelperProvider;

  public OffNetworkContactRepository_Factory(
      Provider<ExternalContactQueryHelper> externalContactQueryHelperProvider) {
    assert externalContactQueryHelperProvider != null;
    this.externalContactQueryHelperProvider = externalContactQueryHelperProvider;
  }

  @Override
  public OffNetworkContactRepository get() {
    // Each call constructs a new repository and resolves the helper provider again.
    return new OffNetworkContactRepository(externalContactQueryHelperProvider.get());
  }

  /**
   * Static entry point that only wraps the provider; nothing is resolved until get() is called.
   */
  public static Factory<OffNetworkContactRepository> create(
      Provider<ExternalContactQueryHelper> externalContactQueryHelperProvider) {
    return new OffNetworkContactRepository_Factory(externalContactQueryHelperProvider);
  }
}
