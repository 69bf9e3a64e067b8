/*
 * Supplies OffNetworkContactSettings for injection, constructing a new one from the
 * EcsConfiguration provider on each get().
 */
package com.solvanor.android.app.contacts.offnetwork;

import com.solvanor.android.config.ecs.EcsConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffNetworkContactSettings_Factory implements Factory<OffNetworkContactSettings> {
  private final Provider<EcsConfiguration> ecsConfigurationProvider;

  public OffNetworkContactSettings_Factory(Provider<EcsConfiguration> ecsConfigurationProvider) {
    // Checked only when assertions are enabled.
    assert ecsConfigurationProvider != null;
    this.ecsConfigurationProvider = ecsConfigurationProvider;
  }

  @Override
  public OffNetworkContactSettings get() {
    return new OffNetworkContactSettings(ecsConfigurationProvider.get());
  }

  /**
   * Static entry point that only wraps the provider; the configuration is not resolved until get()
   * is called.
   */
  public static Factory<OffNetworkContactSettings> create(
      Provider<EcsConfiguration> ecsConfigurationProvider) {
    return new OffNetworkContactSettings_Factory(ecsConfigurationProvider);
  }
}
