/*
 * Supplies OffNetworkInviteAppChooser for injection by resolving its resource, navigation and
 * settings providers and constructing a new chooser on each get().
 */
package com.solvanor.android.app.contacts.offnetwork;

import com.solvanor.android.app.Navigation;
import com.solvanor.android.facade.ResourceFacade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffNetworkInviteAppChooser_Factory implements Factory<OffNetworkInviteAppChooser> {
  private final Provider<ResourceFacade> resourceFacadeProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<OffNetworkContactSettings> settingsProvider;

  public OffNetworkInviteAppChooser_Factory(
      Provider<ResourceFacade> resourceFacadeProvider,
      Provider<Navigation> navigationProvider,
      Provider<OffNetworkContactSettings> settingsProvider) {
    // The null checks run only with assertions enabled; without them, a null provider is stored
    // and fails at the first get().
    assert resourceFacadeProvider != null;
    this.resourceFacadeProvider = resourceFacadeProvider;
    assert navigationProvider != null;
    this.navigationProvider = navigationProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OffNetworkInviteAppChooser get() {
    // The providers are resolved in constructor parameter order: resources, then navigation, then
    // settings.
    return new OffNetworkInviteAppChooser(
        resourceFacadeProvider.get(), navigationProvider.get(), settingsProvider.get());
  }

  /**
   * Static entry point that wraps the three providers without resolving any of them.
   */
  public static Factory<OffNetworkInviteAppChooser> create(
      Provider<ResourceFacade> resourceFacadeProvider,
      Provider<Navigation> navigationProvider,
      Provider<OffNetworkContactSettings> settingsProvider) {
    return new OffNetworkInviteAppChooser_Factory(
        resourceFacadeProvider, navigationProvider, settingsProvider);
  }
}
